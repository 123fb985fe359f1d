package com.talvovex.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;

import com.talvovex.scene.GameScene;

public class ShareHelper {

	/**
	 * Attaching makes the button drawn; registering the touch area is what lets it receive clicks.
	 */
	public static PulseButtonSprite createShareButton(float x, float y,
			IEntity parentEntity, GameScene scene, final Runnable onClickCallback,
			final Runnable onShareCaptureCallback) {
		// Create button
		PulseButtonSprite sprite = new PulseButtonSprite(x, y,
				GameTextures.shareButton, GameConfig.GAME_ACTIVITY
						.getVertexBufferObjectManager());
		sprite.setOnClickListener(new ShareClickListener(scene, onClickCallback,
				onShareCaptureCallback));

		// Add button to scene
		parentEntity.attachChild(sprite);

		// Register the button
		scene.registerTouchArea(sprite);

		return sprite;
	}

	/**
	 * Order matters: the click callback runs, then the capture flag is set, then a one-shot 0.5 s
	 * timer runs the capture callback. Either callback may be null.
	 */
	public static void captureWithDelay(GameScene scene, Runnable onClickCallback,
			Runnable onShareCaptureCallback) {
		// Run the click callback first
		if (onClickCallback != null) {
			onClickCallback.run();
		}

		// Flag the game to capture the screenshot
		GameConfig.CAPTURE_REQUESTED = true;

		// Run the capture callback after a short delay so the
		// game screen can refresh first
		scene.registerUpdateHandler(new TimerHandler(0.5f,
				new CaptureTimerCallback(onShareCaptureCallback)));
	}

	/**
	 * Returns true only when the PNG was written; the media scan and the share chooser run only
	 * then. The (1, -1) scale mirrors the image vertically.
	 */
	static boolean shareScreenshot(Bitmap bitmap) {
		boolean shared = false;

		// Flip bitmap
		Matrix matrix = new Matrix();
		matrix.postScale(1, -1);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
				true);

		// Share
		Intent shareIntent = new Intent(Intent.ACTION_SEND);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The name varies with the capture id, e.g. id 7 gives field_runner_7.png.
		String fileName = String.format("field_runner_%s.png",
				String.valueOf(GamePrefs.nextCaptureId()));
		File file = new File(Environment.getExternalStorageDirectory() + File.separator
				+ fileName);
		shareIntent.setType("image/png");
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		try {
			file.createNewFile();
			try (FileOutputStream out = new FileOutputStream(file)) {
				out.write(bytes.toByteArray());
			}
			shared = true;
		}
		catch (IOException e) {
		}
		if (shared) {
			Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(file);
			mediaScanIntent.setData(contentUri);
			GameConfig.GAME_ACTIVITY.sendBroadcast(mediaScanIntent);

			shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
			GameConfig.GAME_ACTIVITY.startActivity(Intent.createChooser(shareIntent,
					GameConfig.SHARE_SCREEN_TITLE));
		}
		return shared;
	}
}
