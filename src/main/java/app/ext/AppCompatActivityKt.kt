package app.ext

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * The fragment's host as an AppCompatActivity, for its support action bar; null while the
 * fragment is detached or hosted by another kind of activity.
 */
fun Fragment.appCompatActivity(): AppCompatActivity? = activity as? AppCompatActivity
