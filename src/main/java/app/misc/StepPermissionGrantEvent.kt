package app.misc

/** Posted when the activity-recognition permission is granted, so the step sensor can be registered. */
class StepPermissionGrantEvent
