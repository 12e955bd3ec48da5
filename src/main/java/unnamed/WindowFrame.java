/*
 * Draws a nine-piece border around a rectangle from one sprite sheet: four corners and four edges
 * sit just outside the rectangle, and an optional centre piece fills it. The pieces are separate
 * stage widgets. When the frame enters the stage it inserts them just below itself, and every move
 * or resize runs layoutParts to reposition and stretch them. The frame itself paints nothing.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class WindowFrame extends Widget
{
	/** The upper-left sprite. */
	public SpriteBox topLeft;
	/** The upper-right sprite. */
	public SpriteBox topRight;
	/** The lower-left sprite. */
	public SpriteBox bottomLeft;
	/** The lower-right sprite. */
	public SpriteBox bottomRight;
	/** The left-edge sprite. */
	public SpriteBox leftEdge;
	/** The right-edge sprite. */
	public SpriteBox rightEdge;
	/** The top-edge sprite. */
	public SpriteBox topEdge;
	/** The bottom-edge sprite. */
	public SpriteBox bottomEdge;
	/** The center sprite. */
	public SpriteBox center;
	
	public WindowFrame()
	{
		this( true );
	}
	
	public WindowFrame( boolean useCenterTile )
	{
		Sprite s = FarmCanvas.getSprite( FarmCanvas.borderSprite );
		
		// Until it is resized, the rectangle is one tile big, and the edges and centre are created
		// at that size.
		this.width = s.getWidth();
		this.height = s.getHeight();
		
		// The second argument runs 0 to 7 clockwise from the top-left corner, with corners even
		// and edges odd, and 8 for the centre.
		this.topLeft = new SpriteBox( s, 0, 0 );
		this.topRight = new SpriteBox( s, 2, 0 );
		this.bottomRight = new SpriteBox( s, 4, 0 );
		this.bottomLeft = new SpriteBox( s, 6, 0 );
		this.topEdge = new SpriteBox( s, 1, 0, this.width, s.getHeight() );
		this.bottomEdge = new SpriteBox( s, 5, 0, this.width, s.getHeight() );
		this.leftEdge = new SpriteBox( s, 7, 0, s.getWidth(), this.height );
		this.rightEdge = new SpriteBox( s, 3, 0, s.getWidth(), this.height );
		
		if ( useCenterTile )
			this.center = new SpriteBox( s, 8, 0, this.width, this.height );
	}
	
	
	public final void onEnter()
	{
		// Each replace inserts at the frame's current index, pushing the frame one place down. The
		// pieces therefore end in call order just below it, and the centre is painted first, under
		// the edges. The frame must already be in the stage list, otherwise replace finds no index
		// and adds nothing; WidgetManager.add appends before calling onEnter.
		if ( this.center != null )
			FarmCanvas.stage.replace( this, this.center );


		FarmCanvas.stage.replace( this, this.topLeft );
		FarmCanvas.stage.replace( this, this.topRight );
		FarmCanvas.stage.replace( this, this.bottomLeft );
		FarmCanvas.stage.replace( this, this.bottomRight );
		FarmCanvas.stage.replace( this, this.leftEdge );
		FarmCanvas.stage.replace( this, this.rightEdge );
		FarmCanvas.stage.replace( this, this.topEdge );
		FarmCanvas.stage.replace( this, this.bottomEdge );
	}


	public final void onExit()
	{
		if ( this.center != null )
		{
			FarmCanvas.stage.remove( this.center );
		}

		FarmCanvas.stage.remove( this.topLeft );
		FarmCanvas.stage.remove( this.topRight );
		FarmCanvas.stage.remove( this.bottomLeft );
		FarmCanvas.stage.remove( this.bottomRight );
		FarmCanvas.stage.remove( this.leftEdge );
		FarmCanvas.stage.remove( this.rightEdge );
		FarmCanvas.stage.remove( this.topEdge );
		FarmCanvas.stage.remove( this.bottomEdge );
	}
	
	
	public final void setPosition( int x, int y )
	{
		super.setPosition( x, y );
	
		this.layoutParts();
	}
	
	public final void setWidth( int newWidth )
	{
		// Unlike Widget.setWidth, this does not repaint the frame's own rect; the pieces' setters
		// invalidate the areas that change.
		this.width = newWidth;
		this.layoutParts();
	}
	
	
	public final void setHeight( int newHeight )
	{
		this.height = newHeight;
		this.layoutParts();
	}
	
	
	public final int getCornerWidth()
	{
		return this.topLeft.width;
	}
	
	
	public final void setVisible( boolean visible )
	{
		// Only the pieces' flags change; the frame's own visible field stays as it was.
		this.topLeft.setVisible( visible );
		this.topRight.setVisible( visible );
		this.bottomLeft.setVisible( visible );
		this.bottomRight.setVisible( visible );
		this.leftEdge.setVisible( visible );
		this.rightEdge.setVisible( visible );
		this.topEdge.setVisible( visible );
		this.bottomEdge.setVisible( visible );
		
		if ( this.center != null )
			this.center.setVisible( visible );
	}
	

	/**
	 * Layout the individual components that make up the frame.
	 */
	private void layoutParts()
	{
		// For example, x 16, y 40, width 208, height 100 and 8-pixel pieces put the corners at
		// (8,32), (224,32), (8,140) and (224,140).
		this.topLeft.setPosition( this.x - this.topLeft.width, this.y - this.topLeft.height );
		
		this.topRight.setPosition( this.x + this.width, this.y - this.topRight.height );
		
		this.bottomLeft.setPosition( this.x - this.bottomLeft.width, this.y + this.height );
		
		this.bottomRight.setPosition( this.x + this.width, this.y + this.height );
		
		this.topEdge.setPosition( this.x, this.y - this.topEdge.height );
		
		this.bottomEdge.setPosition( this.x, this.y + this.height );
		
		this.leftEdge.setPosition( this.x - this.leftEdge.width, this.y );
		
		this.rightEdge.setPosition( this.x + this.width, this.y );
		
		if ( this.center != null )
		{
			this.center.setPosition( this.x, this.y );
			this.center.setWidth( this.width );
			this.center.setHeight( this.height );
		}
		
		// The edges are stretched after being placed, so each spans the full width or height
		// between its corners.
		this.topEdge.setWidth( this.width );
		this.bottomEdge.setWidth( this.width );
		this.leftEdge.setHeight( this.height );
		this.rightEdge.setHeight( this.height );
	}
	


	public final void release()
	{
		super.release();

		this.topLeft = null;
		this.topRight = null;
		this.bottomLeft = null;
		this.bottomRight = null;
		this.leftEdge = null;
		this.rightEdge = null;
		this.topEdge = null;
		this.bottomEdge = null;
		this.center = null;
	}
	
}
