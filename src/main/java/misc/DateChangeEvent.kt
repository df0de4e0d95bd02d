package misc

/** Posted when the day changes, so that daily state is read again. */
class DateChangeEvent
