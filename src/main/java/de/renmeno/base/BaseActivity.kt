/*
 * Activity base that optionally inflates a layout resource and makes the intent load its extras
 * with the activity's class loader.
 */
package de.renmeno.base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity constructor(private val layoutRes: Int = -1) : AppCompatActivity() {

    override fun getIntent(): Intent? {
        return super.getIntent()?.apply { setExtrasClassLoader(classLoader) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With -1, subclasses set the content themselves.
        if (layoutRes != -1) setContentView(layoutRes)
    }
}
