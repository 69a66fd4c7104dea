/*
 * Shows the quizzes layout with the toolbar as action bar and an up arrow; pressing up is handled
 * the same way as the back button.
 */
package de.renmeno.mobile.firstaidcomponent

import android.os.Bundle
import com.google.android.material.appbar.MaterialToolbar
import dagger.android.support.DaggerAppCompatActivity
import de.renmeno.mobile.galmenia.R.layout as LayoutIds
import de.renmeno.mobile.galmenia.R.id as ViewIds

class QuizzesActivity : DaggerAppCompatActivity(LayoutIds.quizzes_activity) {
	
	override fun onSupportNavigateUp(): Boolean {
		// Up therefore behaves exactly like back rather than navigating to a declared parent
		// activity.
		onBackPressed()
		return true
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		setSupportActionBar(findViewById<MaterialToolbar>(ViewIds.toolbar))
		supportActionBar?.apply {
			setDisplayHomeAsUpEnabled(true)
			setDisplayShowHomeEnabled(true)
		}
	}
}
