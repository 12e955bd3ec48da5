/*
 * Holds one frame's image index, source y, name id, opacity and hotspot. The constructor narrows
 * its int arguments, so opacity 200 is stored as byte -56.
 */
package unnamed;

public final class FrameData
{
	public short imageIndex;
	public short srcY;
	public byte flags;
	public short nameId;
	public short hotspotX;
	public short hotspotY;
	public byte opacity;

	public FrameData( short imageIndex, short srcY, short nameId, int opacity, int hotspotX, int hotspotY )
	{
		this.imageIndex = imageIndex;
		this.srcY = srcY;
		this.nameId = nameId;
		this.opacity = (byte)opacity;
		this.hotspotX = (short)hotspotX;
		this.hotspotY = (short)hotspotY;
	}
}
