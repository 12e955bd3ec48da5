package unnamed;

/**
 * The animated arrows of cursor_arrows, cycling through their frames; the screen places it.
 */
public final class Cursor extends SpriteBox
{
	public Cursor()
	{
		super( FarmCanvas.getSprite( FarmCanvas.cursorArrowsSprite ) );
	}


	public final void update()
	{
		frame = ( frame + 1 ) % sprite.getRawFrameCount();
		repaint();
	}
}
