/*
 * Hosts the account deletion fragment and closes itself once that fragment reports a finished
 * outcome through the fragment result API.
 */
package de.renmeno.mobile.galmenia.ui.settings

import android.os.Bundle
import app.binding.DeleteAccountBinding
import app.deleteaccount.LoadState
import app.deleteaccount2.DeleteAccountFragment
import de.renmeno.base.BaseInjectActivity
import de.renmeno.mobile.galmenia.R

/**
 * Container only for @link de.renmeno.mobile.logincomponent.ui.deleteaccount.DeleteAccountFragment
 */
internal class DeleteAccountActivity : BaseInjectActivity() {
    private lateinit var binding: DeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DeleteAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.deleteAccountFragmentContainer, DeleteAccountFragment.newInstanceWithDefaults())
                .commit()
        }

        // finish once the hosted fragment reports the outcome of the deletion
        supportFragmentManager.setFragmentResultListener(
            DeleteAccountFragment.DeleteAccountResult.KEY_RESULT,
            this
        ) { requestKey: String, result: Bundle ->
            onAccountDeleteResult(requestKey, result)
        }
    }

    /**
     * Both Empty and Ready finish the activity. Any other parsed state is ignored and the screen
     * stays open. Because the listener is registered with this activity as its lifecycle owner,
     * results are delivered only while the activity is at least started.
     */
    private fun onAccountDeleteResult(requestKey: String, result: Bundle) {
        when (DeleteAccountFragment.DeleteAccountResult.parseResult(result)) {
            LoadState.Empty -> finish()

            LoadState.Ready -> finish()
            else -> Unit
        }
    }
}
