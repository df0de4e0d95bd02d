package misc

/** Posted when the health-mode settings change, so that what shows them reads them again. */
class SettingsChangedEvent
