package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class ListScreen extends Widget
{
	public SpriteBox background;
	public SpriteBox header;
	public Menu menu;
	public Button backButton;
	public Button confirmButton;
	public Cursor cursor;

	public ListScreen ()
	{
		background = new SpriteBox( FarmCanvas.getSprite( FarmCanvas.bgTileIndex ), 0, 0, FarmCanvas.screenWidth, FarmCanvas.screenHeight );
		menu = new Menu( (byte)3 );
		Sprite s = FarmCanvas.getSprite( FarmCanvas.menuIconsSprite );
		menu.addItem( new Label( LocalizedStrings.getString( 12 ) ), new Button( s, 1 ), new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)21, new Byte( (byte)0 ) ), new TaggedValue( (short)32 ) } ) );
		menu.addItem( new Label( LocalizedStrings.getString( 14 ) ), new Button( s, 1 ), new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)21, new Byte( (byte)2 ) ), new TaggedValue( (short)32 ) } ) );
		menu.addItem( new Label( LocalizedStrings.getString( 17 ) ), new Button( s, 1 ), new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)21, new Byte( (byte)5 ) ), new TaggedValue( (short)32 ) } ) );
		menu.addItem( new Label( LocalizedStrings.getString( 18 ) ), new Button( s, 1 ), new TaggedValue( (short)19, new TaggedValue[] { new TaggedValue( (short)21, new Byte( (byte)6 ) ), new TaggedValue( (short)32 ) } ) );

		backButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 0 );//back
 		backButton.pressCommand = new TaggedValue( (short)2 );
		confirmButton = new Button( FarmCanvas.getSprite( FarmCanvas.softkeysSprite ), 2 );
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
		FarmCanvas.stage.add( backButton );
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
			menu.setPosition( menu.frame.getCornerWidth() * 2, header.height + menu.titleBar.height );
			menu.setWidth( FarmCanvas.screenWidth - menu.frame.getCornerWidth() * 4 );
			menu.setHeight( FarmCanvas.screenHeight - header.height - menu.titleBar.height - backButton.height - menu.frame.getCornerWidth() * 2 );
			cursor.setPosition( FarmCanvas.screenWidth - header.width / 2, header.y );
		}
		else
		{
			header.setPosition( FarmCanvas.screenWidth - header.width, 0 );
			menu.setPosition( menu.frame.getCornerWidth() * 2, menu.titleBar.height + menu.frame.getCornerWidth() / 2 );
			menu.setWidth( FarmCanvas.screenWidth - header.width - menu.frame.getCornerWidth() * 2 - menu.frame.getCornerWidth() / 2 );
			menu.setHeight( FarmCanvas.screenHeight - menu.titleBar.height - menu.frame.getCornerWidth() * 2 - backButton.height );
			cursor.setPosition( header.centerX(), header.y + header.height );
		}

		backButton.setPosition( 0, FarmCanvas.screenHeight - backButton.height );
		confirmButton.setPosition( FarmCanvas.screenWidth - confirmButton.width, FarmCanvas.screenHeight - confirmButton.height );
	}


	
	public final void release()
	{
		background = null;
		header = null;
		menu = null;
		backButton = null;
		confirmButton = null;
		cursor = null;
	}
}
