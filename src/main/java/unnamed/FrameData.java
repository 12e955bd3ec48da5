package unnamed;

public final class FrameData
{
	public short srcX;
	public short srcY;
	public byte flags;
	public short frame;
	public short hotspotX;
	public short hotspotY;
	public byte opacity;

	public FrameData( short srcX, short srcY, short frame, int opacity, int hotspotX, int hotspotY )
	{
		this.srcX = srcX;
		this.srcY = srcY;
		this.frame = frame;
		this.opacity = (byte)opacity;
		this.hotspotX = (short)hotspotX;
		this.hotspotY = (short)hotspotY;
	}
}
