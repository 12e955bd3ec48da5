/*
 * Keeps three parallel Vectors with one entry per row and lays out every row whenever position or
 * size changes. Only rows firstRow to firstRow + rows - 1 are visible; the rest are hidden. select
 * moves the selection and scrolls so that it stays visible. activate posts the row's command, or
 * toggles its button when the command is null and the button is a ToggleButton. Up and down move
 * the selection, fire and left soft activate, and a tap selects and activates the row under it.
 */
package unnamed;

import java.util.Vector;

/**
 * A framed list of rows, each an icon, a label and a command; a few rows show at once, the rest scroll.
 */
public final class Menu extends Widget
{
	public byte rows;
	public Vector labels = new Vector();
	public Vector buttons = new Vector();
	/**
	 * An entry may be null for a row whose button toggles in place instead of posting a command.
	 */
	public Vector commands = new Vector();
	public int selected;
	public int firstRow;
	public WindowFrame frame;
	public Widget titleBar;
	public SpriteBox highlight;

	public Menu( byte rows )
	{
		this.rows = rows;
		frame = new WindowFrame();
		titleBar = frame.topEdge;
		highlight = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.menuIconHlIndex ) );
	}


	public final void addItem( Label label, Button button, TaggedValue command )
	{
		labels.addElement( label );
		buttons.addElement( button );
		commands.addElement( command );
	}


	public final void onEnter()
	{
		FarmCanvas.stage.add( frame );
		FarmCanvas.stage.add( highlight );

		for ( int i = 0; i < labels.size(); ++i )
		{
			FarmCanvas.stage.add( (Widget)buttons.elementAt( i ) );
			FarmCanvas.stage.add( (Widget)labels.elementAt( i ) );
		}
	}


	public final void setPosition( int newX, int newY )
	{
		super.setPosition( newX, newY );
		layoutRows();
	}


	public final void setWidth( int newWidth )
	{
		super.setWidth( newWidth );
		layoutRows();
	}


	public final void setHeight( int newHeight )
	{
		super.setHeight( newHeight );
		layoutRows();
	}


	private void layoutRows()
	{
		frame.setPosition( x, y );
		frame.setWidth( width );
		frame.setHeight( height );

		// Row height is the menu's height divided by rows, so a height of 100 with 4 rows gives
		// 25-pixel rows; scrolled-away rows still get positions but are hidden.
		int rowHeight = height / rows;
		int labelX = x + highlight.width + 2;

		for ( int i = 0; i < labels.size(); ++i )
		{
			Button b = (Button)buttons.elementAt( i );
			Label l = (Label)labels.elementAt( i );
			int top = y + ( i - firstRow ) * rowHeight;
			boolean shown = i >= firstRow && i < firstRow + rows;

			b.setVisible( shown );
			l.setVisible( shown );
			b.setPosition( x + highlight.width / 2 - b.width / 2, top + ( rowHeight - b.height ) / 2 );
			l.setWidth( x + width - labelX );
			l.setPosition( labelX, top + ( rowHeight - l.height ) / 2 );

			if ( i == selected )
				highlight.centerOn( b );
		}
	}


	public final void select( int row )
	{
		if ( row < 0 || row >= labels.size() )
			return;

		selected = row;

		if ( selected < firstRow )
			firstRow = selected;
		else if ( selected >= firstRow + rows )
			firstRow = selected - rows + 1;

		layoutRows();
	}


	public final void activate()
	{
		TaggedValue c = (TaggedValue)commands.elementAt( selected );
		Object b = buttons.elementAt( selected );

		if ( c != null )
			FarmCanvas.postMessage( c );
		else if ( b instanceof ToggleButton )
			( (ToggleButton)b ).toggle();
	}


	public final void onUpKey()
	{
		select( selected - 1 );
	}


	public final void onDownKey()
	{
		select( selected + 1 );
	}


	public final void onFireKey()
	{
		activate();
	}


	public final void onLeftSoftKey()
	{
		activate();
	}


	public final boolean pointerPressed( int px, int py )
	{
		// A tap's offset from the top, divided by the row height, picks a row; taps below the
		// shown rows or past the last item select nothing, yet the method still returns true.
		int row = firstRow + ( py - y ) / ( height / rows );

		if ( row < firstRow + rows && row < labels.size() )
		{
			select( row );
			activate();
		}
		return true;
	}


	public final void release()
	{
		super.release();

		labels = null;
		buttons = null;
		commands = null;
		frame = null;
		titleBar = null;
		highlight = null;
	}
}
