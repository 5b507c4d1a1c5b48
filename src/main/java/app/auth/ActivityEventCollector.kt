package app.auth

import th.co.landalio.dipchippoint.ui.main.MainActivity

// Collects the view model's event flow forever.
suspend fun activityEventCollector(activity: MainActivity) {
    // Shares the state collector's class, distinguished by passing 1 instead of 0.
    activity.viewModel.eventFlow.collect(ActivityActionHandler(activity, 1))
}
