/*
 * Builds a four-row menu screen with a header sprite, a cursor and two softkey buttons. The
 * constructor only creates the widgets. onEnter adds them to the stage in painting order and sends
 * fire, left softkey, up and down to the menu, and the right softkey to confirmButton. layout
 * sizes everything from FarmCanvas screen values and the orientation flag. release drops every
 * field, after which layout can no longer run.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ListScreen extends Widget
{
	public SpriteBox background;
	public SpriteBox header;
	public Menu menu;
	public Button selectButton;
	public Button confirmButton;
	public Cursor cursor;

	public ListScreen ()
	{
		background = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.bgTileIndex ), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight );
		menu = new Menu( (byte)3 );
		Sprite s = FarmCanvas.getSprite( FarmCanvas.menuIconsSprite );
		// Each row's command is tag 19 wrapping a tag-21 Byte and a tag 32. Only the Byte differs,
		// running 0, 2, 5, 6 over the four rows.
		menu.addItem( new Label( LocalizedStrings.getString( 12 ) ), new Button( s, 1 ), new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)21, new Byte( (byte)0 ) ), new TaggedValue( (short)32 ) } ) );
		menu.addItem( new Label( LocalizedStrings.getString( 14 ) ), new Button( s, 1 ), new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)21, new Byte( (byte)2 ) ), new TaggedValue( (short)32 ) } ) );
		menu.addItem( new Label( LocalizedStrings.getString( 17 ) ), new Button( s, 1 ), new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)21, new Byte( (byte)5 ) ), new TaggedValue( (short)32 ) } ) );
		menu.addItem( new Label( LocalizedStrings.getString( 18 ) ), new Button( s, 1 ), new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)21, new Byte( (byte)6 ) ), new TaggedValue( (short)32 ) } ) );

		selectButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 0 );
 		// selectButton keeps a null command and only posts tag 2 on a pointer press; fire and the
 		// left softkey go to the menu instead.
 		selectButton.pressCommand = new TaggedValue( (short)2 );
		confirmButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 2 );
		// A lone tag 32 is also the last value in every row command above.
		confirmButton.command = new TaggedValue( (short)32 );
		confirmButton.pressCommand = new TaggedValue( (short)8 );

		header = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.splashTitleIndex ) );
		cursor = new Cursor();
	}


	public final void onEnter()
	{
		FarmCanvas.stage.add( background );
		FarmCanvas.stage.add( header );
		FarmCanvas.stage.add( cursor );
		FarmCanvas.stage.add( menu );
		FarmCanvas.stage.add( selectButton );
		FarmCanvas.stage.add( confirmButton );
	
	
		FarmCanvas.stage.fireTarget = menu;
		FarmCanvas.stage.leftSoftTarget = menu;
	
		FarmCanvas.stage.upTarget = menu;
		FarmCanvas.stage.downTarget = menu;
	
		FarmCanvas.stage.rightSoftTarget = confirmButton;
	}

	public final void layout()
	{
		background.setWidth( FarmCanvas.screenWidth );
		background.setHeight( FarmCanvas.screenHeight );

		// orientation 0 puts the header above the menu, otherwise at its right
		if ( FarmCanvas.orientation == 0 )
		{
			header.setPosition( 0, 0 );
			// getCornerWidth returns the frame's top-left piece width, and the frame draws its
			// pieces outside the menu rect. An x inset of two corners and a width four corners
			// short therefore leave one corner width clear on each side. For example, screenWidth
			// 240 and corner 8 give x 16, width 208, and frame pieces spanning 8 to 232.
			menu.setPosition( menu.frame.getCornerWidth() * 2, header.height + menu.titleBar.height );
			menu.setWidth( FarmCanvas.screenWidth - menu.frame.getCornerWidth() * 4 );
			menu.setHeight( FarmCanvas.screenHeight - header.height - menu.titleBar.height - selectButton.height - menu.frame.getCornerWidth() * 2 );
			cursor.setPosition( FarmCanvas.screenWidth - header.width / 2, header.y );
		}
		else
		{
			// Here the header hugs the right edge, and the menu width subtracts it plus two and a
			// half corners. With corner 8 that extra inset is 16 + 8/2 = 20.
			header.setPosition( FarmCanvas.screenWidth - header.width, 0 );
			menu.setPosition( menu.frame.getCornerWidth() * 2, menu.titleBar.height + menu.frame.getCornerWidth() / 2 );
			menu.setWidth( FarmCanvas.screenWidth - header.width - menu.frame.getCornerWidth() * 2 - menu.frame.getCornerWidth() / 2 );
			menu.setHeight( FarmCanvas.screenHeight - menu.titleBar.height - menu.frame.getCornerWidth() * 2 - selectButton.height );
			cursor.setPosition( header.centerX(), header.y + header.height );
		}

		selectButton.setPosition( 0, FarmCanvas.screenHeight - selectButton.height );
		confirmButton.setPosition( FarmCanvas.screenWidth - confirmButton.width, FarmCanvas.screenHeight - confirmButton.height );
	}


	
	public final void release()
	{
		background = null;
		header = null;
		menu = null;
		selectButton = null;
		confirmButton = null;
		cursor = null;
	}
}
