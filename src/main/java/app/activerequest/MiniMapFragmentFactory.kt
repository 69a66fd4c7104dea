/*
 * Supplies a new MiniMapFragment on every get call through Provider<Fragment>.
 */
package app.activerequest

import androidx.fragment.app.Fragment
import javax.inject.Inject
import javax.inject.Provider

internal class MiniMapFragmentFactory @Inject constructor(
) : Provider<Fragment> {

  override fun get(): Fragment = MiniMapFragment()
}
