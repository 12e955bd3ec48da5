package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The Widget class is the base class for all UI components.
 */
public class Widget
{
	/** The x coordinate of the widget. */
	public int x;
	/** The y coordinate of the widget. */
	public int y;
	/** The width of the widget. */
	public int width;
	/** The height of the widget. */
	public int height;
	/** Indicates whether or not this widget is to be painted. */
	public boolean visible;
	/** The command associated with this widget. */
	public TaggedValue command;
	/** The widget's parent within the widget hierarchy. */
	public Widget parent;
	/** scratch rect so we can reuse instead of new on each paint loop **/
	public static Rect scratchRect = new Rect();
	/**
	 * Posted by pointerPressed. The releaseCommand is posted later by
	 * WidgetManager.pointerReleased on the widget that took the press.
	 */
	public TaggedValue pressCommand;
	public TaggedValue releaseCommand;
	
	public Widget()
	{
		visible = true;
	}
	
	
	/**
	 * Moves the widget.
	 */
	public void setPosition( int newX, int newY )
	{
		// Repainting the old and the new box clears the old image and draws the new one. A hidden
		// widget only needs its coordinates changed.
		if ( visible )
		{
			this.repaint();
			this.x = newX;
			this.y = newY;
			this.repaint();
		}
		else
		{
			this.x = newX;
			this.y = newY;
		}
	}
	
	
	public final void centerOnScreen()
	{
		setPosition( FarmCanvas.centerX - width / 2, FarmCanvas.centerY - height / 2 );
	}
	
	
	public final void centerOn( Widget w )
	{
		setPosition( w.centerX() - width / 2, w.centerY() - height / 2 );
	}


	public final int centerX()
	{
		// Integer halving rounds down: x 10 with width 5 gives 12.
		return x + width / 2;
	}
	
	
	public final int centerY()
	{
		return y + height / 2;
	}
	

	/**
	 * Resizes the x-dimension of the widget by modifying its width.
	 */
	public void setWidth( int newWidth )
	{
		this.repaint();
		this.width = newWidth;
		this.repaint();
	}
	
	
	/**
	 * Resizes the y-dimension of the widget by modifying its height.
	 */
	public void setHeight( int newHeight )
	{
		this.repaint();
		this.height = newHeight;
		this.repaint();
	}
	

	/**
	 * Paints the widget.
	 */
	public void paint( Graphics g )
	{
	}
	
	public void update(){}
	
	/**
	 * Moves the widget.
	 * 
	 * @param dx
	 *            the offset
	 * @param dy
	 *            the offset
	 */
	public void move( int dx, int dy )
	{
		setPosition( x + dx, y + dy );
	}
	
	
	/**
	 * Sets the <code>visible</code> flag.
	 */
	public void setVisible( boolean visible )
	{
		if ( this.visible != visible )
		{
			this.visible = visible;
			this.repaint();
		}
	}
	
	/**
	 * Add this widget to the repaint queue.
	 */
	public final void repaint()
	{
		// A child's box is cut down to every ancestor's bounds before it is invalidated.
		// scratchRect is shared with WidgetManager.render, so nothing may repaint between filling
		// it and reading it back.
		if ( this.parent == null )
			FarmCanvas.stage.invalidate( this.x, this.y, this.width, this.height );
		else
		{
			scratchRect.x = this.x;
			scratchRect.y = this.y;
			scratchRect.width = this.width;
			scratchRect.height = this.height;
			this.parent.getBounds( scratchRect );
			FarmCanvas.stage.invalidate( scratchRect.x, scratchRect.y, scratchRect.width, scratchRect.height );
		}
	}
	
	
	public final void getBounds( Rect rect )
	{
		// Narrows rect in place, first to this box and then to each ancestor's.
		rect.intersect( this.x, this.y, this.width, this.height );

		if ( this.parent != null )
			this.parent.getBounds( rect );
	}
	
	
	/**
	 * Handles a posted command; does nothing by default.
	 */
	public void handleCommand( TaggedValue tv )
	{
	}
	
	
	// key handling
	public void onFireKey()
	{
		FarmCanvas.postMessage( command );
	}


	public void onLeftSoftKey()
	{
		FarmCanvas.postMessage( command );
	}
	
	
	public void onRightSoftKey()
	{
		FarmCanvas.postMessage( command );
	}
	
	
	public void onUpKey()
	{
		FarmCanvas.postMessage( command );
	}
	
	
	public void onDownKey()
	{
		FarmCanvas.postMessage( command );
	}


	public void onLeftKey()
	{
		FarmCanvas.postMessage( command );
	}


	public void onRightKey()
	{
		FarmCanvas.postMessage( command );
	}


	public void onEnter()
	{
	}


	public void onExit()
	{
	}


	public void layout()
	{
	}
	
	
	public void release()
	{
		this.command = null;
		this.pressCommand = null;
		this.releaseCommand = null;
		this.parent = null;
	}


	/**
	 * Returns true to claim the press. A widget with only a releaseCommand still claims it, so it
	 * becomes the hovered widget. False lets the search fall through to widgets beneath.
	 */
	public boolean pointerPressed( int x, int y )
	{
		if ( this.pressCommand != null )
		{
			FarmCanvas.postMessage( this.pressCommand );
			return true;
		}

		if ( this.releaseCommand != null )
		{
			return true;
		}

		return false;
	}
	
	
	public final void fireReleaseCommand()
	{
		FarmCanvas.postMessage( this.releaseCommand );
	}
}
