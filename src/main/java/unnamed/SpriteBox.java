/*
 * A widget that draws one sprite frame with a transform and repeats it across the box in rows and
 * columns. By default the box is the size of one frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shows one frame of a sprite, tiled over the box when the box is larger than the frame.
 */
public class SpriteBox extends Widget
{
	public Sprite sprite;
	public int frame;
	public int transform;

	public SpriteBox( Sprite s )
	{
		this( s, 0, 0 );
	}

	public SpriteBox( Sprite s, int frame, int transform )
	{
		this( s, frame, transform, s.getWidth(), s.getHeight() );
	}

	public SpriteBox( Sprite s, int frame, int transform, int width, int height )
	{
		this.sprite = s;
		this.frame = frame;
		this.transform = transform;
		this.width = width;
		this.height = height;
	}


	public void paint( Graphics g )
	{
		sprite.setFrame( frame );
		sprite.setTransform( transform );

		int w = sprite.getWidth();
		int h = sprite.getHeight();

		// Tiles step by the frame size from the top-left corner: a 40-wide box with 16-wide frames
		// draws at x, x+16 and x+32, and the last tile runs past the right edge.
		for ( int ty = y; ty < y + height; ty += h )
		{
			for ( int tx = x; tx < x + width; tx += w )
			{
				sprite.setPosition( tx, ty );
				sprite.paint( g );
			}
		}
	}


	public void release()
	{
		super.release();

		sprite = null;
	}
}
