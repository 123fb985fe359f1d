/*
 * Groups the treasure-hunter module's integer resource identifiers by kind. Every name it shares
 * with the list app's table has the same value there. It also adds entries of its own, such as the
 * launcher icon, the game layout and the render-surface id. Because these are compile-time
 * constants, they are copied into callers at build time.
 */
package com.talvovex.treasurehunter;

public final class GameResources {
	public final static class Attributes {
	}
	
	public final static class Drawables {
		public final static int banner_default0 = 0x7f020000;
		public final static int banner_default1 = 0x7f020001;
		public final static int banner_default_exit = 0x7f020002;
		public final static int close = 0x7f020003;
		public final static int ic_launcher = 0x7f020004;
	}

	public final static class Ids {
		/**
		 * Has the same name as the id that TreasureHunterActivity returns from
		 * getRenderSurfaceViewID through R, which is the view AndEngine draws into.
		 */
		public final static int AndEngineGameScreen = 0x7f080001;

		public final static int btnBanner = 0x7f080003;
		public final static int btnBanner1 = 0x7f080006;
		public final static int btnBanner2 = 0x7f080007;
		public final static int btnClose = 0x7f080004;
		
		public final static int btnNo = 0x7f080009;
		public final static int btnYes = 0x7f080008;
		
		public final static int btntile = 0x7f080005;
		public final static int divmobads = 0x7f080002;
		public final static int frame = 0x7f080000;

		/** Menu ID */
		public final static int menu_settings = 0x7f08000a;
	}

	public final static class Layouts {
		/** Layout: activity_main */
		public final static int activity_main = 0x7f030000;
		/**
		 * Has the same name as the layout that TreasureHunterActivity returns from getLayoutID
		 * through R. That layout has to contain the render-surface view.
		 */
		public final static int game = 0x7f030001;
		public final static int popup_dialog = 0x7f030002;
		public final static int popup_dialog_quit = 0x7f030003;
	}

	public final static class Menus {
		/** Menu: activity_main */
		public final static int activity_main = 0x7f070000;
	}
	
	public final static class Strings {
		public final static int app_name = 0x7f050000;
		public final static int hello_world = 0x7f050001;

		public final static int title_activity_main = 0x7f050003;
		
		public final static int default_link = 0x7f050004;

		/** Settings menu item */
		public final static int menu_settings = 0x7f050002;
	}

	public final static class Styles {
		public final static int Dialog = 0x7f060000;
		public final static int Dialog_Quit = 0x7f060001;
		
		public final static int AppTheme = 0x7f060002;
	}
	
	public final static class Colors {
		public final static int darkgray = 0x7f040002;
		public final static int gray = 0x7f040001;
		public final static int translucent = 0x7f040000;
	}
}
