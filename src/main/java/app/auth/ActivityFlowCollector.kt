package app.auth

import th.co.landalio.dipchippoint.ui.main.MainActivity

// Registers the activity's observer, then collects the view model's state flow forever.
suspend fun activityFlowCollector(activity: MainActivity) {
    // Comes first because the collect call below never returns normally.
    activity.lifecycle.addObserver(ActivityObserver(activity))
    // 0 here and 1 for the event flow select the collector's mode.
    activity.viewModel.stateFlow.collect(ActivityActionHandler(activity, 0))
}
