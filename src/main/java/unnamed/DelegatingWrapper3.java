/*
 * A RecordEditor built directly on the given RecordMessage, adding nothing.
 */
package unnamed;

public final class DelegatingWrapper3 extends RecordEditor
{
	public DelegatingWrapper3 (RecordMessage message)
	{
		super (message);
	}
}
