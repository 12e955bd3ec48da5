package unnamed;

import javax.microedition.lcdui.game.Sprite;

/**
 * A button showing one frame of a sprite; it posts its command on a key and its pressCommand on a tap.
 */
public class Button extends SpriteBox
{
	public Button( Sprite s, int frame )
	{
		// On the soft-key sprite, frame 0 serves the left key and 2 the right.
		super( s, frame, 0 );
	}
}
