package moxy

import moxy.viewstate.MvpViewState

/**
 * View state of the plain MvpView, which has no commands: presenters whose view is MvpView
 * itself get this one from their $$ViewStateProvider.
 */
class `MvpView$$State` : MvpViewState<MvpView>(), MvpView
