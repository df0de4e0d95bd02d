package app.misc

/** The calendar reminders under the name the check-in end dialog uses. */
typealias ReminderManager = misc.ReminderManager
