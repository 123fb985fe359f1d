/*
 * Builds a centred dialog from a background sprite, a title and a word-wrapped message. It then
 * adds one or two buttons along the background's bottom and shows itself as a child of the current
 * scene. The factories differ only in the listeners they give the buttons and in modality. The
 * dialog itself is the listener that closes it.
 */
package com.talvovex.scene;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import com.talvovex.core.AlignedText;
import com.talvovex.core.GameConfig;
import com.talvovex.core.GameTextures;
import com.talvovex.core.PulseButtonSprite;

/**
 * The game's own dialog, shown as a child of the current scene. The given listeners move on by
 * themselves; No, OK and the back key close the dialog.
 */
public class DialogHelper extends GameScene implements ButtonSprite.OnClickListener {

	/**
	 * wrap starts a new line once adding a word would bring the line to this length.
	 */
	private static final int LINE_LENGTH = 36;

	private final VertexBufferObjectManager vbo = GameConfig.GAME_ACTIVITY
			.getVertexBufferObjectManager();
	/**
	 * The background's lower edge, saved so addButton can place buttons 20 above it.
	 */
	private final float bottom;

	private DialogHelper(String title, String message) {
		setBackgroundEnabled(false);

		ITextureRegion region = GameTextures.dialogBackground;
		float top = (GameConfig.DESIGN_HEIGHT - region.getHeight()) / 2;
		bottom = top + region.getHeight();
		attachChild(new Sprite((GameConfig.DESIGN_WIDTH - region.getWidth()) / 2, top, region, vbo));

		// The title is centred on x 360, with its top 20 below the background's top.
		attachChild(new AlignedText(AlignedText.Alignment.TOP_CENTER, 360, top + 20,
				GameTextures.strokeFont42, 42, title, vbo));

		Text text = new Text(0, top + 85, GameTextures.font25, wrap(message), vbo);
		// The text is first built at x 0 so its measured width can be used to centre it.
		text.setX((GameConfig.DESIGN_WIDTH - text.getWidth()) / 2);
		attachChild(text);
	}

	/**
	 * Yes runs the listener, No closes; modal.
	 */
	public static void showDialog(String title, String message,
			ButtonSprite.OnClickListener yes) {
		showDialog(title, message, yes, true);
	}

	public static void showDialog(String title, String message,
			ButtonSprite.OnClickListener yes, boolean modal) {
		DialogHelper dialog = new DialogHelper(title, message);
		// Passing the dialog as No's listener makes No close the dialog through onClick.
		dialog.showButtons(yes, dialog, modal);
	}

	/**
	 * Each button runs its own listener.
	 */
	public static void showDialog(String title, String message,
			ButtonSprite.OnClickListener yes, ButtonSprite.OnClickListener no) {
		DialogHelper dialog = new DialogHelper(title, message);
		dialog.showButtons(yes, no, true);
	}

	/**
	 * One OK button, which closes the dialog.
	 */
	public static void showNoticeDialog(String title, String message, boolean modal) {
		DialogHelper dialog = new DialogHelper(title, message);
		dialog.addButton(GameTextures.okButton, 360, dialog);
		SceneManager.showChildScene(SceneManager.getCurrentScene(), dialog, modal);
	}

	private void showButtons(ButtonSprite.OnClickListener yes, ButtonSprite.OnClickListener no,
			boolean modal) {
		// Yes is centred at 250 and No at 470, which is 110 either side of 360.
		addButton(GameTextures.yesButton, 250, yes);
		addButton(GameTextures.noButton, 470, no);
		SceneManager.showChildScene(SceneManager.getCurrentScene(), this, modal);
	}

	private void addButton(ITiledTextureRegion region, float centerX,
			ButtonSprite.OnClickListener listener) {
		// Turns the centre x into a left edge; the y puts the button's bottom 20 above the
		// background's bottom.
		PulseButtonSprite button = new PulseButtonSprite(centerX - region.getWidth() / 2, bottom
				- region.getHeight() - 20, region, vbo);
		button.setOnClickListener(listener);
		attachChild(button);
		// Without this registration the scene would not deliver taps to the button.
		registerTouchArea(button);
	}

	/**
	 * Breaks the message into lines of at most LINE_LENGTH characters at spaces.
	 */
	private static String wrap(String message) {
		StringBuilder lines = new StringBuilder();
		int lineStart = 0;
		for (String word : message.split(" ")) {
			if (lines.length() > lineStart) {
				// The left side is the current line's length. With 30 characters on the line, a
				// 6-letter word gives 36, which reaches LINE_LENGTH, so the word starts a new
				// line.
				if (lines.length() - lineStart + word.length() >= LINE_LENGTH) {
					lines.append('\n');
					lineStart = lines.length();
				} else {
					lines.append(' ');
				}
			}
			lines.append(word);
		}
		return lines.toString();
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		SceneManager.goBack();
	}

	@Override
	public boolean onBackPressed() {
		SceneManager.goBack();
		return true;
	}
}
