/*
 * Holds one group's restart function; the field is null until an update block is set.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

/** The scope of a restart group: updateBlock runs the group's body again with a composer and its changed-flags. */
public final class RestartScope {
    public Function2 updateBlock;
}
