package t5

import launcher.ActivityLaunchersFactory

typealias ActivityLauncherDelegate = ActivityLaunchersFactory

fun createActivityLauncherDelegate(): ActivityLauncherDelegate = ActivityLaunchersFactory.create()
