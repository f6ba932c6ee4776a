package unnamed;

/** A running count that checked switches take from (ClickHandler kind 3: unchecking adds one back). */
public final class CounterHolder {
    public int count;
}
