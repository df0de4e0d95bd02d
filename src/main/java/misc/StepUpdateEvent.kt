package misc

/** Posted when the step counter has stored a new step count. */
class StepUpdateEvent
