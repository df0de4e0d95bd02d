package app.misc;

import java.util.List;

/** The check-in amounts of each day of the week's run (ten-thousandths of a yuan): the ones granted and the ones shown ahead. */
public final class CheckInInfo {
    private static volatile CheckInInfo current;

    private final List<Long> amountDailyReal;
    private final List<Long> amountDailyFake;

    public CheckInInfo(List<Long> amountDailyReal, List<Long> amountDailyFake) {
        this.amountDailyReal = amountDailyReal;
        this.amountDailyFake = amountDailyFake;
    }

    public List<Long> getAmountDailyReal() {
        return amountDailyReal;
    }

    public List<Long> getAmountDailyFake() {
        return amountDailyFake;
    }

    /** The amounts last fetched, or null before. */
    public static CheckInInfo getCurrent() {
        return current;
    }

    static void setCurrent(CheckInInfo info) {
        current = info;
    }
}
