package com.zenratec.antisocial_personal.ui.antisocial.tabs.blocking

import com.zenratec.antisocial_personal.R
import com.zenratec.antisocial_personal.ui.global.BaseFragment

/**
 * Shown in the blocking tab while no blocking mode is set; it only asks to pick a mode.
 */
class EmptyBlockingFragment : BaseFragment() {

    override val layoutRes: Int = R.layout.fragment_empty_blocking
}
