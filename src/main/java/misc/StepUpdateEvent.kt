package misc

/** Posted when today's step count changed; listeners read it from BalanceStore. */
class StepUpdateEvent
