package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The WidgetManager class is responsible for managing the widgets that make up the user interface.
 */
public final class WidgetManager
{
	/** The list of widgets managed by the widget manager. */
	public Vector widgets = new Vector( 50 );
	/** The list of dirty rectangles requiring screen updates. */
	public Vector dirtyRects = new Vector( 50 );
	/** The clip rectangle bounding valid drawing areas. */
	public int clipX, clipY, clipWidth, clipHeight;
	/** A flag indicating whether updates were performed during the last rendering pass. */
	public boolean hasDirty;
	//---------------------------------------------------------------------------
	/** The widget that takes the fire key. */
	public Widget fireTarget;
	/** The widget that takes the left soft key. */
	public Widget leftSoftTarget;
	/** The widget that takes the right soft key. */
	public Widget rightSoftTarget;
	/** The widget that takes the up key. */
	public Widget upTarget;
	/** The widget that takes the down key. */
	public Widget downTarget;
	/** The widget that takes the left key. */
	public Widget leftTarget;
	/** The widget that takes the right key. */
	public Widget rightTarget;
	/** widget which had pointer press and should have its release command fired on release */
	public Widget hovered;
	//---------------------------------------------------------------------------
	/** A vector of rectangles pooled for later use. */
	public Vector rectPool = new Vector( 50, 10 );
	
	/**
	 * Sets the clip rectangle.
	 * 
	 * @param x
	 *            the clip x position
	 * @param y
	 *            the clip y position
	 * @param width
	 *            the clip width
	 * @param height
	 *            the clip height
	 */
	public final void setClip( int x, int y, int width, int height )
	{
		// Every later invalidate is clipped to this box, so set it before widgets are added.
		this.clipX = x;
		this.clipY = y;
		this.clipWidth = width;
		this.clipHeight = height;
	}
	
	
	/**
	 * Add this widget to the hierarchy.
	 */
	public final void add( Widget w )
	{
		// Duplicates are ignored. The widget joins the list before onEnter, because
		// WindowFrame.onEnter calls replace, which needs the frame already present.
		if ( w != null && !this.widgets.contains( w ) )
		{
			this.widgets.addElement( w );
			w.onEnter();
			this.invalidate( w.x, w.y, w.width, w.height );
		}
	}
	
	
	/**
	 * Removes this widget from the hierarchy.
	 */
	public final void remove( Widget w )
	{
		if ( w != null && this.widgets.contains( w ) )
		{
			// Invalidate while the widget's box is still in use. onExit runs after removal so that
			// WindowFrame can remove its parts.
			this.invalidate( w.x, w.y, w.width, w.height );
			this.widgets.removeElement( w );
			w.onExit();
		}
	}
	
	
	/**
	 * Puts a widget into the hierarchy at the place of another, beneath it; the other stays.
	 */
	public final void replace( Widget oldW, Widget newW )
	{
		int index = this.widgets.indexOf( oldW );
		
		if ( index != -1 )
		{
			// Inserting at oldW's index puts newW just beneath it and pushes oldW up one. Repeated
			// calls therefore stack in call order, with later ones painted above earlier ones. No
			// duplicate check is made here.
			this.widgets.insertElementAt( newW, index );
			newW.onEnter();
			this.invalidate( newW.x, newW.y, newW.width, newW.height );
		}
	}
	
	
	/**
	 * Removing and re-adding moves w to the top of the paint order and reruns onExit and onEnter.
	 */
	public final void refresh( Widget w )
	{
		this.remove( w );
		this.add( w );
	}
	
	
	public final void reset()
	{
		// Every widget is released before the lists are cleared. The input targets and hovered are
		// dropped so that no key or pointer reaches a released widget. The final invalidate leaves
		// one dirty rect covering the clip area.
		for ( int i = 0; i < this.widgets.size(); ++i )
		{
			( (Widget)this.widgets.elementAt( i ) ).release();
		}
			
		this.widgets.removeAllElements();
		this.dirtyRects.removeAllElements();
		this.rectPool.removeAllElements();
		
		this.fireTarget = null;
		this.leftSoftTarget = null;
		this.rightSoftTarget = null;
		this.upTarget = null;
		this.downTarget = null;
		this.leftTarget = null;
		this.rightTarget = null;
		
		this.hovered = null;
		
		this.invalidate( this.clipX, this.clipY, this.clipWidth, this.clipHeight );
	}
	
	
	public final void updateAll()
	{
		for ( int i = 0; i < this.widgets.size(); ++i )
			( (Widget)this.widgets.elementAt( i ) ).layout();
	}
	
	
	public final void pauseAll()
	{
		for ( int i = 0; i < this.widgets.size(); ++i )
			this.widgets.elementAt( i );
	}
	
	
	public final void resumeAll()
	{
		for ( int i = 0; i < this.widgets.size(); ++i )
			this.widgets.elementAt( i );
	}
	
	
	/**
	 * Invalidates a rectangular area of the display in preparation for a repaint operation.
	 */
	public final void invalidate( int x, int y, int width, int height )
	{
		// Empty or negative boxes are ignored. A new box merges into the first overlapping rect,
		// newest first. Any overlap this creates with other rects is left for render to resolve.
		if ( width > 0 && height > 0 )
		{
			Rect newRect = obtainRect();
			newRect.set( x, y, width, height );
			newRect.intersect( this.clipX, this.clipY, this.clipWidth, this.clipHeight );
			
			// Iterate through existing dirty rectangles to attempt a merger.
			for ( int i = this.dirtyRects.size() - 1; i >= 0; --i )
			{
				Rect nextRect = (Rect)this.dirtyRects.elementAt( i );
				
				// Attempt to merge the rectangles.
				if ( nextRect.intersects( newRect ) )
				{
					nextRect.union( newRect );
					this.recycleRect( newRect );
					return;
				}
			}
			
			// Add a new rectangle to the list.
			this.dirtyRects.addElement( newRect );
		}
	}
	
	
	public final void tickAll()
	{
		for ( int idx = 0; idx < this.widgets.size(); idx++ )
			( (Widget)this.widgets.elementAt( idx ) ).update();
	}
	
	
	/**
	 * Renders each widget on the screen.
	 */
	public final void render( Graphics g )
	{
		// Merge any overlapping dirty rectangles.
		boolean disjoint = false;
		
		// Each merge restarts the scan, because the removal shifts indexes and the grown rect may
		// now overlap one already checked. The loop ends when no two rects overlap.
		while ( !disjoint )
		{
			disjoint = true;
			int size = this.dirtyRects.size();
			
			for ( int i = 0; i < size; ++i )
			{
				Rect r1 = (Rect)this.dirtyRects.elementAt( i );
				
				for ( int j = i + 1; j < size; ++j )
				{
					Rect r2 = (Rect)this.dirtyRects.elementAt( j );
					
					// Determine whether the rectangles can be merged.
					if ( r1.intersects( r2 ) )
					{
						// Perform the merge.
						r1.union( r2 );
						
						// Recycle the rectangle that was consumed.
						this.dirtyRects.removeElement( r2 );
						this.recycleRect( r2 );
						disjoint = false;
						break;
					}
				}
				
				if ( !disjoint )
					break;
			}
		}
		int bCount = this.dirtyRects.size();
		this.hasDirty = bCount != 0;

		// For each dirty rectangle, paint any widgets that exist in the rectangle.
		Widget widget;
		

		// A widget lying across two dirty rects is painted once for each. Each paint is clipped to
		// the part inside that rect and the widget's ancestors.
		for ( int i = 0; i < bCount; ++i )
		{
			Rect dirty = (Rect)this.dirtyRects.elementAt( i );
			int wCount = this.widgets.size();
			for ( int j = 0; j < wCount; ++j )
			{
				// Ensure the widget is visible.
				if ( !( widget = (Widget)this.widgets.elementAt( j ) ).visible )
					continue;
				
				// Render the widget if its clip intersects with dirty rect.
				Widget.scratchRect.set( dirty.x, dirty.y, dirty.width, dirty.height );
				widget.getBounds( Widget.scratchRect );
				
				if (  dirty.intersects( Widget.scratchRect ) )
				{
					g.setClip( Widget.scratchRect.x, Widget.scratchRect.y, Widget.scratchRect.width, Widget.scratchRect.height );
					widget.paint( g );
				}
			}
						

			// Rects return to the pool inside the loop, but the list is cleared only afterwards,
			// so indexes stay valid.
			this.recycleRect( dirty );
		}
		
		this.dirtyRects.removeAllElements();
	}
	

	public final void findTarget( int x, int y )
	{
		// Search the widget list for an input target.
		for ( int i = this.widgets.size() - 1; i >= 0; --i )
		{
			Widget w;
			
			// Ensure the widget is visible and has been targeted.
			if ( ( w = (Widget)this.widgets.elementAt( i ) ).parent == null )
			{
				if ( w.visible && Rect.contains( w.x, w.y, w.width, w.height, x, y ) )
				{
					if ( w.pointerPressed( x, y ) )
					{
						hovered = w;
						break;
					}
				}
			}
			else if ( w.visible && w.parent.visible && Rect.contains( w.parent.x, w.parent.y, w.parent.width, w.parent.height, x, y ) && Rect.contains( w.x, w.y, w.width, w.height, x, y ) )
			{
				if ( w.pointerPressed( x, y ) )
				{
					hovered = w;
					break;
				}
			}
		}
	}


	/**
	 * Fires on whichever widget took the press, wherever the pointer is released; x and y are not
	 * used.
	 */
	public final void pointerReleased( int x, int y )
	{
		if ( hovered != null )
		{
			hovered.fireReleaseCommand();
			hovered = null;
		}
	}


	/**
	 * Returns a rect from the pool.
	 */
	private Rect obtainRect()
	{
		Rect r = null;
		
		if ( this.rectPool.isEmpty() )
			r = new Rect();
		else
		{
			// Taking from the end avoids shifting the vector.
			int lastIdx = this.rectPool.size() - 1;
			r = (Rect)this.rectPool.elementAt( lastIdx );
			this.rectPool.removeElementAt( lastIdx );
		}
		
		return r;
	}
	
	
	/**
	 * Returns the given rect to the pool.
	 */
	private void recycleRect( Rect r )
	{
		this.rectPool.addElement( r );
	}
	
}
