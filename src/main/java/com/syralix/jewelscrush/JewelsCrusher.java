/*
 * Runs one game session as an AndEngine activity. It picks a virtual screen size, loads textures,
 * sounds and level files, builds the main scene around a GameController with separate win, lose
 * and pause scenes, and turns touches on the 10 by 8 board into cell selections and drags. c()
 * creates the pools and loads resources, and d() builds the scenes from the regions c() loaded, so
 * c() must come first. Level text flows from loadLevel through the listeners into levelSpec and
 * markSpec, then into the shared arrays returned by readLevelGrid and readMarkGrid. Music is
 * paused and resumed through MainActivity's static flag and player.
 */
package com.syralix.jewelscrush;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.syralix.jewelscrush.sprite.BlockSprite;
import com.syralix.jewelscrush.sprite.EffectSprite;
import com.syralix.jewelscrush.sprite.JewelSprite;
import com.syralix.jewelscrush.sprite.MarkBombSprite;
import com.syralix.jewelscrush.sprite.MarkSprite;
import com.syralix.jewelscrush.sprite.TimeBonusSprite;
import com.syralix.util.GameCamera;
import com.syralix.util.GameTexture;
import com.syralix.util.NumberDisplay;
import com.google.ads.d_2;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMInterstitial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.d.e.a;

public class JewelsCrusher extends org.anddev.andengine.g.a.c implements org.anddev.andengine.d.c.d {
	/**
	 * Static, so the values outlive this activity. detectScreenSize may change the height to 854
	 * or 800, and onResume compares the height with 720 to decide whether to add a banner.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 720;
	public org.anddev.andengine.opengl.c.c.b topRegion;
	public GameTexture jewelTexture;
	public org.anddev.andengine.opengl.c.c.d jewelRegion;
	public GameTexture bombTexture;
	public org.anddev.andengine.opengl.c.c.d bombRegion;
	public GameTexture stoneBombTexture;
	public org.anddev.andengine.opengl.c.c.d stoneBombRegion;
	public GameTexture bombRayTexture;
	public org.anddev.andengine.opengl.c.c.d bombRayRegion;
	public GameTexture rayTexture;
	public org.anddev.andengine.opengl.c.c.d rayRegion;
	public GameTexture fireVTexture;
	public org.anddev.andengine.opengl.c.c.d fireVRegion;
	public GameTexture fireHTexture;
	public org.anddev.andengine.opengl.c.c.d fireHRegion;
	public GameTexture timeBonusTexture;
	public org.anddev.andengine.opengl.c.c.d timeBonusRegion;
	public GameTexture markTexture;
	public org.anddev.andengine.opengl.c.c.d markRegion;
	public GameTexture[] markBombTextures;
	public org.anddev.andengine.opengl.c.c.d[] markBombRegions;
	public org.anddev.andengine.opengl.c.c.d[] fontRegions;
	public GameTexture[] fontTextures;
	/**
	 * Static copy of the "effect" preference, set in loadAudio and true when that preference was
	 * never stored.
	 */
	public static boolean soundEnabled;
	public int currentLevel;
	public boolean musicEnabled;
	public org.anddev.andengine.opengl.c.c.d resetRegion;
	public GameTexture backTexture;
	public org.anddev.andengine.opengl.c.c.d backRegion;
	public GameTexture nextTexture;
	public org.anddev.andengine.opengl.c.c.d nextRegion;
	public GameTexture starTexture;
	public GameTexture shareTexture;
	public org.anddev.andengine.opengl.c.c.d shareRegion;
	public org.anddev.andengine.opengl.c.c.b bottomRegion;
	public NumberDisplay winScoreDisplay;
	public NumberDisplay winBestDisplay;
	public org.anddev.andengine.d.e.d starSprite1;
	public org.anddev.andengine.d.e.d starSprite2;
	public org.anddev.andengine.d.e.d starSprite3;
	public org.anddev.andengine.opengl.c.c.b starRegion;
	public a resetButton;
	public a backButton;
	public a nextButton;
	public a shareButton;
	public org.anddev.andengine.d.c.b.a_2 loseScene;
	public org.anddev.andengine.opengl.c.c.b loseBgRegion;
	public GameTexture loseBgTexture;
	/**
	 * Created in c() before loadTextures, which uses it to choose one of five background files.
	 */
	public Random random;
	/**
	 * Created and given its listeners in initGameState. loadLevel runs it on one level file.
	 */
	private org.anddev.andengine.f.a levelLoader;
	public org.anddev.andengine.a.b.a[] jewelSounds;
	public org.anddev.andengine.a.b.a bombSound;
	public org.anddev.andengine.a.b.a blastSound;
	public org.anddev.andengine.a.b.a fireSound;
	public org.anddev.andengine.a.b.a noMoveSound;
	public org.anddev.andengine.a.b.a[] starSounds;
	public org.anddev.andengine.a.b.a winSound;
	public org.anddev.andengine.a.b.a loseSound;
	public org.anddev.andengine.a.b.a countSound;
	public org.anddev.andengine.a.b.a swapBackSound;
	public org.anddev.andengine.a.b.a timeBonusSound;
	public org.anddev.andengine.a.b.a iceSound;
	public org.anddev.andengine.a.b.a lockSound;
	public org.anddev.andengine.a.b.a stoneSound;
	public org.anddev.andengine.a.b.a gameStartSound;
	public org.anddev.andengine.d.c.b.a_2 pauseScene;
	public GameTexture resumeTexture;
	public org.anddev.andengine.opengl.c.c.d resumeRegion;
	public GameTexture pauseTitleTexture;
	public org.anddev.andengine.opengl.c.c.b pauseTitleRegion;
	public GameTexture pauseMenuTexture;
	public org.anddev.andengine.opengl.c.c.d pauseMenuRegion;
	public org.anddev.andengine.d.c.b.a_2 winScene;
	public GameTexture winBgTexture;
	public org.anddev.andengine.opengl.c.c.b winBgRegion;
	public GameTexture resetTexture;
	/**
	 * Filled while loadLevel runs. readLevelGrid reads the String under key 0, and markSpec is
	 * read the same way by readMarkGrid.
	 */
	SparseArray levelSpec;
	/**
	 * One 10 by 8 array, created in c() and returned by every readLevelGrid call, so a later call
	 * overwrites the grid an earlier caller holds.
	 */
	private int[][] gridValues;
	SparseArray markSpec;
	private int[][] markGridValues;
	/**
	 * Each pool below only grows: this class adds sprites and reads them by index but never
	 * removes them.
	 */
	private ArrayList markPool;
	private ArrayList blockPool;
	private ArrayList jewelPool;
	private ArrayList bombPool;
	private ArrayList stoneBombPool;
	private ArrayList rayBlastPool;
	private ArrayList rayPool;
	private ArrayList fireVPool;
	private ArrayList fireHPool;
	private ArrayList timeBonusPool;
	private ArrayList markBombPool;
	private com.google.ads.h adView;
	IMInterstitial interstitial;
	public GameController gameController;
	public GameCamera camera;
	public GameTexture bgTexture;
	public org.anddev.andengine.opengl.c.c.b bgRegion;
	public GameTexture gridTexture;
	public org.anddev.andengine.opengl.c.c.b gridRegion;
	public GameTexture timeBgTexture;
	public org.anddev.andengine.opengl.c.c.b timeBgRegion;
	public org.anddev.andengine.opengl.c.c.b timeBarRegion;
	public GameTexture levelTexture;
	public org.anddev.andengine.opengl.c.c.b levelRegion;
	public GameTexture scoreTexture;
	public org.anddev.andengine.opengl.c.c.b scoreRegion;
	public GameTexture bestTexture;
	public org.anddev.andengine.opengl.c.c.b bestRegion;
	public GameTexture pauseTexture;
	public org.anddev.andengine.opengl.c.c.d pauseRegion;
	public GameTexture blockTexture;
	public org.anddev.andengine.opengl.c.c.d blockRegion;
	public GameTexture selectedTexture;
	public org.anddev.andengine.opengl.c.c.b selectedRegion;
	public GameTexture bottomTexture;
	public GameTexture topTexture;
	/**
	 * Starts true, so showAdsIfNeeded sends nothing unless the check in onCreate returns false.
	 */
	private boolean packageInstalled = true;

	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new UiMessageHandler(this);

	/**
	 * Must run before loadLevel, because it creates the two SparseArrays that loadLevel clears.
	 * The level comes from the intent extra "level", or 1 when the extra is absent.
	 */
	private void initGameState() {
		this.currentLevel = getIntent().getIntExtra("level", 1);
		this.levelLoader = new org.anddev.andengine.f.a();
		// The loader gets the "level/" prefix and two listeners, keyed "level" and "Label", which
		// receive this activity.
		this.levelLoader.a("level/");
		this.levelLoader.a("level", new LevelListener(this));
		this.levelLoader.a("Label", new LevelXmlListener(this));
		this.levelSpec = new SparseArray();
		this.markSpec = new SparseArray();
	}

	/**
	 * Lays out the win overlay relative to its background, so moving winBg moves everything else
	 * with it.
	 */
	private void createWinScene() {
		this.winScene = new org.anddev.andengine.d.c.b.a_2(camera);
		winScene.a(false);
		org.anddev.andengine.d.e.d winBg = new org.anddev.andengine.d.e.d(0.0f, 0.0f, this.winBgRegion);
		// Centres the background horizontally and within the 560-pixel band that starts at y =
		// 100. A 400-pixel-tall background, for example, lands at y = 100 + (560 - 400) / 2 = 180.
		winBg.a_((JewelsCrusher.screenWidth - winBg.j()) / 2.0f, 100.0f + (560.0f - winBg.z()) / 2.0f);
		this.winScene.b(winBg);
		// Both score displays draw with fontRegions[1], so loadTextures must have filled both font
		// entries first.
		this.winScoreDisplay = new NumberDisplay(6, 126.0f, 22.0f, true, this.fontRegions[1], this.winScene);
		this.winScoreDisplay.init();
		this.winScoreDisplay.setPosition(winBg.c_() + 32.0f, winBg.d_() + 180.0f);
		this.winBestDisplay = new NumberDisplay(6, 126.0f, 22.0f, true, this.fontRegions[1], this.winScene);
		this.winBestDisplay.init();
		this.winBestDisplay.setPosition(winBg.c_() + 220.0f, winBg.d_() + 180.0f);
		this.starSprite1 = new org.anddev.andengine.d.e.d(0.0f, 0.0f, this.starRegion.m());
		this.winScene.b(this.starSprite1);
		this.starSprite1.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The three stars sit 70 pixels apart, at x offsets 88, 158 and 228, on one row 228 pixels
		// below the background's top.
		this.starSprite1.a_(winBg.c_() + 88.0f, winBg.d_() + 228.0f);
		this.starSprite2 = new org.anddev.andengine.d.e.d(0.0f, 0.0f, this.starRegion.m());
		this.winScene.b(this.starSprite2);
		this.starSprite2.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.starSprite2.a_(winBg.c_() + 158.0f, winBg.d_() + 228.0f);
		this.starSprite3 = new org.anddev.andengine.d.e.d(0.0f, 0.0f, this.starRegion.m());
		this.winScene.b(this.starSprite3);
		this.starSprite3.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.starSprite3.a_(winBg.c_() + 228.0f, winBg.d_() + 228.0f);
		this.resetButton = this.createResetButton();
		// Puts the reset button's bottom edge 30 pixels above the background's bottom: y = top +
		// background height - button height - 30.
		this.resetButton.a_(winBg.c_() + 24.0f, winBg.d_() + winBg.z() - this.resetButton.z() - 30.0f);
		this.winScene.b(this.resetButton);
		// Every button is passed to both b(...) and a(...) on the scene, and buttons added later
		// need the same two calls.
		this.winScene.a(this.resetButton);
		this.backButton = this.createBackButton(this.backRegion);
		// Back, next and share are placed from the reset button's y, so they move with it: back
		// sits 70 above it, next on the same row, and share 6 above.
		this.backButton.a_(winBg.c_() + 136.0f, this.resetButton.d_() - 70.0f);
		this.winScene.b(this.backButton);
		this.winScene.a(this.backButton);
		this.nextButton = this.createNextButton();
		this.nextButton.a_(winBg.c_() + 246.0f, this.resetButton.d_());
		this.winScene.b(this.nextButton);
		this.winScene.a(this.nextButton);
		this.shareButton = this.createShareButton();
		this.shareButton.a_(winBg.c_() + 160.0f, this.resetButton.d_() - 6.0f);
		this.winScene.b(this.shareButton);
		this.winScene.a(this.shareButton);
	}

	/**
	 * Same centring rule as the win scene, with reset 60 pixels above the bottom edge and back on
	 * the same row at x offset 228.
	 */
	private void createLoseScene() {
		this.loseScene = new org.anddev.andengine.d.c.b.a_2(camera);
		loseScene.a(false);
		org.anddev.andengine.d.e.d loseBg = new org.anddev.andengine.d.e.d(0.0f, 0.0f, this.loseBgRegion);
		loseBg.a_((JewelsCrusher.screenWidth - loseBg.j()) / 2.0f, 100.0f + (560.0f - loseBg.z()) / 2.0f);
		this.loseScene.b(loseBg);
		a reset = this.createResetButton();
		reset.a_(loseBg.c_() + 44.0f, loseBg.d_() + loseBg.z() - reset.z() - 60.0f);
		this.loseScene.b(reset);
		this.loseScene.a(reset);
		a back = this.createBackButton(this.backRegion);
		back.a_(loseBg.c_() + 228.0f, reset.d_());
		this.loseScene.b(back);
		this.loseScene.a(back);
	}

	/**
	 * Unlike the other factories, this one passes shareRegion itself rather than the result of its
	 * r().
	 */
	private a createShareButton() {
		return new ShuffleButton(this, 0.0f, 0.0f, this.shareRegion);
	}

	private void createPauseScene() {
		this.pauseScene = new org.anddev.andengine.d.c.b.a_2(camera);
		pauseScene.a(false);
		// Dimmed full-screen backdrop behind the pause menu
		org.anddev.andengine.d.b.b pauseBg = new org.anddev.andengine.d.b.b(0.0f, 0.0f, JewelsCrusher.screenWidth, JewelsCrusher.screenHeight);
		pauseBg.a_(0.0f, 0.0f);
		this.pauseScene.b(pauseBg);
		pauseBg.a(0.0f, 0.0f, 0.0f);
		pauseBg.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The backdrop covers the whole virtual screen, using the current static width and height,
		// so it must be built after detectScreenSize.
		pauseBg.f(0.8f);
		org.anddev.andengine.d.e.d pauseTitle = new org.anddev.andengine.d.e.d(0.0f, 0.0f, pauseTitleRegion);
		pauseTitle.a_((JewelsCrusher.screenWidth - pauseTitle.j()) / 2.0f, 60.0f);
		a resumeButton = this.createResumeButton();
		resumeButton.a_((JewelsCrusher.screenWidth - resumeButton.j()) / 2.0f, 360.0f);
		a menuButton = this.createBackButton(this.pauseMenuRegion);
		// The x is computed from resumeButton.j() for both buttons, so their left edges line up.
		menuButton.a_((JewelsCrusher.screenWidth - resumeButton.j()) / 2.0f, 500.0f);
		this.pauseScene.b(resumeButton);
		this.pauseScene.b(menuButton);
		this.pauseScene.a(resumeButton);
		this.pauseScene.a(menuButton);
		this.pauseScene.b(pauseTitle);
	}

	private a createResetButton() {
		return new RestartButton(this, 0.0f, 0.0f, this.resetRegion.r());
	}

	private a createNextButton() {
		return new NextLevelButton(this, 0.0f, 0.0f, this.nextRegion.r());
	}

	private a createResumeButton() {
		return new PauseButton(this, 0.0f, 0.0f, this.resumeRegion.r());
	}

	final void postToEngine() {
		this.a(new PostRunnable(this));
	}

	private a createBackButton(final org.anddev.andengine.opengl.c.c.d region) {
		return new ExitButton(this, 0.0f, 0.0f, region.r());
	}

	/**
	 * Flag 1 is PackageManager.GET_ACTIVITIES. An unknown package throws NameNotFoundException,
	 * which is printed and turned into false.
	 */
	private boolean isPackageInstalled(final String packagename) {
		final PackageManager pm = this.getPackageManager();
		try {
			final PackageInfo info = pm.getPackageInfo(packagename, 1);
			return info != null;
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	// Picks the virtual screen height from the device's resolution
	private void detectScreenSize() {
		// The width is 480 in both branches. Only the height changes, to 854 for the listed 16:9
		// resolutions in either orientation (1080x1920 and 960x540 both map there), or to 800 for
		// 480x800.
		final DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		if ((dm.widthPixels == 480 && dm.heightPixels == 854) || (dm.widthPixels == 854 && dm.heightPixels == 480)
				|| (dm.widthPixels == 720 && dm.heightPixels == 1280) || (dm.widthPixels == 1280 && dm.heightPixels == 720)
				|| (dm.widthPixels == 1080 && dm.heightPixels == 1920) || (dm.widthPixels == 1920 && dm.heightPixels == 1080)
				|| (dm.widthPixels == 960 && dm.heightPixels == 540) || (dm.widthPixels == 540 && dm.heightPixels == 960)) {
			JewelsCrusher.screenWidth = 480;
			JewelsCrusher.screenHeight = 854;
		}
		else if ((dm.widthPixels == 480 && dm.heightPixels == 800) || (dm.widthPixels == 800 && dm.heightPixels == 480)) {
			JewelsCrusher.screenWidth = 480;
			JewelsCrusher.screenHeight = 800;
		}
	}

	/**
	 * Reads both switches, then loads each sound in turn. If a load throws, the exception is
	 * printed and that sound and every later one stay null.
	 */
	private void loadAudio() {
		// Both switches default to on when they were never stored.
		final SharedPreferences sp = this.getSharedPreferences("data", MODE_APPEND);
		JewelsCrusher.soundEnabled = sp.getBoolean("effect", true);
		this.musicEnabled = sp.getBoolean("music", true);
		try {
			org.anddev.andengine.a.b.b.a("audio/");
			this.jewelSounds = new org.anddev.andengine.a.b.a[5];
			for (int i = 0; i < this.jewelSounds.length; ++i) {
				// Loads jewel0.ogg through jewel4.ogg, one per array slot.
				this.jewelSounds[i] = org.anddev.andengine.a.b.b.a(this.t(), this, "jewel" + i + ".ogg");
			}
			this.bombSound = org.anddev.andengine.a.b.b.a(this.t(), this, "bomb.ogg");
			this.blastSound = org.anddev.andengine.a.b.b.a(this.t(), this, "blast.ogg");
			this.fireSound = org.anddev.andengine.a.b.b.a(this.t(), this, "fire.ogg");
			this.noMoveSound = org.anddev.andengine.a.b.b.a(this.t(), this, "nomove.ogg");
			this.starSounds = new org.anddev.andengine.a.b.a[3];
			for (int i = 0; i < this.starSounds.length; ++i) {
				// Loads starok0.ogg through starok2.ogg.
				this.starSounds[i] = org.anddev.andengine.a.b.b.a(this.t(), this, "starok" + i + ".ogg");
			}
			this.winSound = org.anddev.andengine.a.b.b.a(this.t(), this, "win.ogg");
			this.loseSound = org.anddev.andengine.a.b.b.a(this.t(), this, "lose.ogg");
			this.countSound = org.anddev.andengine.a.b.b.a(this.t(), this, "count.ogg");
			this.timeBonusSound = org.anddev.andengine.a.b.b.a(this.t(), this, "timebonus.ogg");
			this.iceSound = org.anddev.andengine.a.b.b.a(this.t(), this, "ice.ogg");
			this.lockSound = org.anddev.andengine.a.b.b.a(this.t(), this, "lock.ogg");
			this.stoneSound = org.anddev.andengine.a.b.b.a(this.t(), this, "stone.ogg");
			this.gameStartSound = org.anddev.andengine.a.b.b.a(this.t(), this, "gamestart.ogg");
			this.swapBackSound = org.anddev.andengine.a.b.b.a(this.t(), this, "swapback.ogg");
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
		catch (IOException e2) {
			e2.printStackTrace();
		}
	}

	private void loadTextures() {
		// Every file name below is resolved under the "gfx/" prefix set here.
		org.anddev.andengine.opengl.c.a.a.b.a("gfx/");
		this.bgTexture = new GameTexture(512, 1024, org.anddev.andengine.opengl.c.f.b);
		// nextInt(5) gives 0 to 4, so one of bg0.tex to bg4.tex is chosen on each creation.
		this.bgRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.bgTexture, this, "bg" + this.random.nextInt(5) + ".tex", 0, 0);
		this.gridTexture = new GameTexture(512, 1024, org.anddev.andengine.opengl.c.f.b);
		this.gridRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.gridTexture, this, "game/gamegrid.tex", 0, 0);
		this.timeBgTexture = new GameTexture(512, 128, org.anddev.andengine.opengl.c.f.b);
		this.timeBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.timeBgTexture, this, "game/timebg.tex", 0, 0);
		// The time bar shares timeBgTexture with the time background and is loaded at (0, 60) in
		// that texture.
		this.timeBarRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.timeBgTexture, this, "game/timebar.tex", 0, 60);
		this.levelTexture = new GameTexture(128, 32, org.anddev.andengine.opengl.c.f.b);
		this.levelRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.levelTexture, this, "game/level.tex", 0, 0);
		this.scoreTexture = new GameTexture(128, 32, org.anddev.andengine.opengl.c.f.b);
		this.scoreRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.scoreTexture, this, "game/score.tex", 0, 0);
		this.bestTexture = new GameTexture(128, 32, org.anddev.andengine.opengl.c.f.b);
		this.bestRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.bestTexture, this, "game/best.tex", 0, 0);
		this.pauseTexture = new GameTexture(128, 64, org.anddev.andengine.opengl.c.f.b);
		this.pauseRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.pauseTexture, this, "game/pause.tex", 0, 0, 2, 1);
		this.blockTexture = new GameTexture(512, 64, org.anddev.andengine.opengl.c.f.b);
		this.blockRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.blockTexture, this, "game/block.tex", 0, 0, 6, 1);
		this.jewelTexture = new GameTexture(512, 512, org.anddev.andengine.opengl.c.f.b);
		this.jewelRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.jewelTexture, this, "game/jewel.tex", 0, 0, 7, 6);
		this.selectedTexture = new GameTexture(64, 64, org.anddev.andengine.opengl.c.f.b);
		this.selectedRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.selectedTexture, this, "game/selected.tex", 0, 0);
		this.bombTexture = new GameTexture(1024, 64, org.anddev.andengine.opengl.c.f.b);
		this.bombRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.bombTexture, this, "game/bomb.tex", 0, 0, 10, 1);
		this.stoneBombTexture = new GameTexture(512, 128, org.anddev.andengine.opengl.c.f.b);
		this.stoneBombRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.stoneBombTexture, this, "game/stonebomb.tex", 0, 0, 5, 1);
		this.bombRayTexture = new GameTexture(1024, 1024, org.anddev.andengine.opengl.c.f.b);
		this.bombRayRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.bombRayTexture, this, "game/bombray.tex", 0, 0, 5, 4);
		this.bottomTexture = new GameTexture(512, 128, org.anddev.andengine.opengl.c.f.b);
		this.bottomRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.bottomTexture, this, "game/bottom.tex", 0, 0);
		this.topTexture = new GameTexture(512, 128, org.anddev.andengine.opengl.c.f.b);
		this.topRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.topTexture, this, "game/top.tex", 0, 0);
		this.rayTexture = new GameTexture(256, 512, org.anddev.andengine.opengl.c.f.b);
		this.rayRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.rayTexture, this, "game/ray.tex", 0, 0, 4, 1);
		this.fireVTexture = new GameTexture(1024, 1024, org.anddev.andengine.opengl.c.f.b);
		this.fireVRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.fireVTexture, this, "game/firev.tex", 0, 0, 4, 1);
		this.fireHTexture = new GameTexture(512, 1024, org.anddev.andengine.opengl.c.f.b);
		this.fireHRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.fireHTexture, this, "game/fireh.tex", 0, 0, 1, 4);
		this.timeBonusTexture = new GameTexture(512, 64, org.anddev.andengine.opengl.c.f.b);
		this.timeBonusRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.timeBonusTexture, this, "game/timebonus.tex", 0, 0, 10, 1);
		this.markTexture = new GameTexture(256, 64, org.anddev.andengine.opengl.c.f.b);
		this.markRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.markTexture, this, "game/mark.tex", 0, 0, 4, 1);
		this.markBombTextures = new GameTexture[2];
		this.markBombRegions = new org.anddev.andengine.opengl.c.c.d[this.markBombTextures.length];
		// Two mark-bomb kinds, markbomb0 and markbomb1. obtainMarkBomb indexes this array by kind,
		// so the kind must be 0 or 1.
		for (int i = 0; i < this.markBombTextures.length; ++i) {
			this.markBombTextures[i] = new GameTexture(512, 512, org.anddev.andengine.opengl.c.f.b);
			this.markBombRegions[i] = org.anddev.andengine.opengl.c.a.a.b.a(this.markBombTextures[i], this, "game/markbomb" + i + ".tex", 0, 0, 4, 4);
			// The mark-bomb and font textures are passed to aW.h().a(...) one by one inside their
			// loops, and all other textures in the single call at the end, so a new texture needs
			// a place in one of these.
			aW.h().a(this.markBombTextures[i]);
		}
		this.pauseTitleTexture = new GameTexture(512, 256, org.anddev.andengine.opengl.c.f.b);
		this.pauseTitleRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.pauseTitleTexture, this, "game/pausetitle.tex", 0, 0);
		this.resumeTexture = new GameTexture(256, 256, org.anddev.andengine.opengl.c.f.b);
		this.resumeRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.resumeTexture, this, "game/resume.tex", 0, 0, 1, 2);
		this.pauseMenuTexture = new GameTexture(256, 256, org.anddev.andengine.opengl.c.f.b);
		this.pauseMenuRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.pauseMenuTexture, this, "game/pausemenu.tex", 0, 0, 1, 2);
		this.fontTextures = new GameTexture[2];
		this.fontRegions = new org.anddev.andengine.opengl.c.c.d[this.fontTextures.length];
		for (int i = 0; i < this.fontTextures.length; ++i) {
			this.fontTextures[i] = new GameTexture(256, 32, org.anddev.andengine.opengl.c.f.b);
			// Loads font0.tex and font1.tex. The win scene's score displays use the second.
			this.fontRegions[i] = org.anddev.andengine.opengl.c.a.a.b.a(this.fontTextures[i], this, "game/font" + i + ".tex", 0, 0, 10, 1);
			aW.h().a(this.fontTextures[i]);
		}
		this.winBgTexture = new GameTexture(512, 512, org.anddev.andengine.opengl.c.f.b);
		this.winBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.winBgTexture, this, "game/winbg.tex", 0, 0);
		this.resetTexture = new GameTexture(256, 64, org.anddev.andengine.opengl.c.f.b);
		this.resetRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.resetTexture, this, "game/reset.tex", 0, 0, 2, 1);
		this.backTexture = new GameTexture(256, 64, org.anddev.andengine.opengl.c.f.b);
		this.backRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.backTexture, this, "game/back.tex", 0, 0, 2, 1);
		this.nextTexture = new GameTexture(256, 64, org.anddev.andengine.opengl.c.f.b);
		this.nextRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.nextTexture, this, "game/next.tex", 0, 0, 2, 1);
		this.starTexture = new GameTexture(64, 64, org.anddev.andengine.opengl.c.f.b);
		this.starRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.starTexture, this, "game/star.tex", 0, 0);
		this.loseBgTexture = new GameTexture(512, 512, org.anddev.andengine.opengl.c.f.b);
		this.loseBgRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.loseBgTexture, this, "game/losebg.tex", 0, 0);
		this.shareTexture = new GameTexture(256, 128, org.anddev.andengine.opengl.c.f.b);
		this.shareRegion = org.anddev.andengine.opengl.c.a.a.b.a(this.shareTexture, this, "game/share.tex", 0, 0, 2, 1);
		aW.h().a(this.bgTexture, this.gridTexture, this.timeBgTexture, this.markTexture, this.levelTexture, this.scoreTexture, this.bestTexture, this.pauseTexture,
				this.blockTexture, this.jewelTexture, this.selectedTexture, this.bombTexture, this.bombRayTexture, this.bottomTexture, this.rayTexture, this.pauseTitleTexture,
				this.topTexture, this.resumeTexture, this.pauseMenuTexture, this.fireVTexture, this.fireHTexture, this.timeBonusTexture, this.winBgTexture, this.resetTexture,
				this.backTexture, this.nextTexture, this.starTexture, this.loseBgTexture, this.shareTexture, this.stoneBombTexture);
	}

	@Override
	public void a() {
	}

	/**
	 * The level file name is "levels" followed by the number, so level 3 reads "levels3.odx". An
	 * IOException is only printed.
	 */
	public void loadLevel(final int level) {
		// Both specs are cleared first, so a level with no mark entry cannot inherit the previous
		// level's. If the file fails to load, both stay empty.
		this.levelSpec.clear();
		this.markSpec.clear();
		try {
			this.levelLoader.a(this, "levels" + level + ".odx");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean a(final b_2 scene, final org.anddev.andengine.e.a.a_2 event) {
		// Touches are handled only while gameController.state is 3 and scene.b() is false. In
		// every case the method returns true.
		if (this.gameController.state == 3 && !this.gameController.scene.b()) {
			// A touch down records the touch point and selects a cell. A move passes the unrounded
			// coordinates to handleDrag. Other actions do nothing.
			if (event.e() == MotionEvent.ACTION_DOWN) {
				final int x = (int) event.b();
				final int y = (int) event.c();
				this.gameController.touchX = x;
				this.gameController.touchY = y;
				// Integer division truncates toward zero, so a touch at x=10 would give (10-18)/56
				// = 0 and select column 0. This early return keeps touches left of or above the
				// board out of row and column 0.
				if (x < 18 || y < 100) {
					return true;
				}
				// The board starts at (18, 100) and has 10 rows by 8 columns of 56px cells
				final int row = (y - 100) / 56;
				final int col = (x - 18) / 56;
				// The board ends at x = 18 + 8 * 56 = 466 and y = 100 + 10 * 56 = 660. Touches
				// past either edge give col 8 or row 10 and are dropped here.
				if (row >= 0 && row < 10 && col >= 0 && col < 8) {
					this.gameController.selectCell(row, col);
				}
			}
			else if (event.e() == MotionEvent.ACTION_MOVE) {
				this.gameController.handleDrag(event.b(), event.c());
			}
		}
		return true;
	}

	@Override
	public org.anddev.andengine.c.a_2 b() {
		// Must come before the camera and resolution policy are built, because both read the
		// static size it may change.
		this.detectScreenSize();
		this.camera = new GameCamera(0.0f, 0.0f, JewelsCrusher.screenWidth, JewelsCrusher.screenHeight);
		this.camera.b(-100.0f, 100.0f);
		final org.anddev.andengine.c.c.a_2 engineOptions = new org.anddev.andengine.c.c.a_2(true, org.anddev.andengine.c.c.b.PORTRAIT,
				new org.anddev.andengine.c.c.a.c(JewelsCrusher.screenWidth, JewelsCrusher.screenHeight), this.camera);
		return new org.anddev.andengine.c.a_2(engineOptions.a(true).b(true));
	}

	/**
	 * Needs loadLevel to have stored a String under key 0. Without one, the cast yields null and
	 * split throws NullPointerException. The level argument is not read.
	 */
	public int[][] readLevelGrid(final int level) {
		final String[] tokens = ((String) this.levelSpec.get(0)).split(" ");
		for (int i = 0; i < this.gridValues.length; ++i) {
			for (int j = 0; j < this.gridValues[i].length; ++j) {
				// Tokens are row-major with 8 per row, so row 2, column 5 is token 2 * 8 + 5 = 21.
				// Fewer than 80 tokens throws ArrayIndexOutOfBoundsException, and a non-numeric
				// token throws NumberFormatException.
				this.gridValues[i][j] = Integer.parseInt(tokens[i * 8 + j]);
				// An empty cell (0) is stored as -1
				if (this.gridValues[i][j] == 0) {
					this.gridValues[i][j] = -1;
				}
			}
		}
		return this.gridValues;
	}

	/**
	 * The order matters: the arrays, pools and random must exist before loadTextures uses random,
	 * and initGameState comes last.
	 */
	@Override
	public void c() {
		this.gridValues = new int[10][8];
		this.markGridValues = new int[10][8];
		this.blockPool = new ArrayList();
		this.jewelPool = new ArrayList();
		this.bombPool = new ArrayList();
		this.stoneBombPool = new ArrayList();
		this.rayBlastPool = new ArrayList();
		this.rayPool = new ArrayList();
		this.fireVPool = new ArrayList();
		this.fireHPool = new ArrayList();
		this.timeBonusPool = new ArrayList();
		this.markPool = new ArrayList();
		this.markBombPool = new ArrayList();
		this.random = new Random();
		this.loadTextures();
		this.loadAudio();
		this.initGameState();
	}

	/**
	 * Returns the same shared array on every call, so a caller that keeps the result sees it
	 * change on the next read. The level argument is not read.
	 */
	public int[][] readMarkGrid(final int level) {
		// With no mark entry the grid is all zeros. Unlike readLevelGrid, zeros stay 0 here and
		// are not turned into -1.
		if (this.markSpec.size() == 0) {
			for (int i = 0; i < this.markGridValues.length; ++i) {
				for (int j = 0; j < this.markGridValues[i].length; ++j) {
					this.markGridValues[i][j] = 0;
				}
			}
		}
		else {
			// Parses the same way as readLevelGrid, with token i * 8 + j for row i and column j,
			// and needs all 80 tokens.
			final String[] tokens = ((String) this.markSpec.get(0)).split(" ");
			for (int i = 0; i < this.markGridValues.length; ++i) {
				for (int j = 0; j < this.markGridValues[i].length; ++j) {
					this.markGridValues[i][j] = Integer.parseInt(tokens[i * 8 + j]);
				}
			}
		}
		return this.markGridValues;
	}

	// The obtain methods reuse a hidden sprite from their pool or create a new one
	public BlockSprite obtainBlock(final int index) {
		BlockSprite block = null;
		for (int i = 0; i < this.blockPool.size(); ++i) {
			block = (BlockSprite) this.blockPool.get(i);
			// A sprite is taken when its b() returns false. d(index) is applied to reused and new
			// blocks alike, and new blocks are 56 by 56, one board cell.
			if (!block.b()) {
				block.d(index);
				return block;
			}
		}
		block = new BlockSprite(0.0f, 0.0f, 56.0f, 56.0f, this.blockRegion.r());
		block.d(index);
		this.blockPool.add(block);
		return block;
	}

	@Override
	public b_2 d() {
		final b_2 scene = new b_2();
		// gameController.init() runs before the win, lose and pause scenes are created, so init
		// must not use them.
		this.gameController = new GameController(scene, this);
		this.gameController.init();
		scene.a(new GameUpdateHandler(this));
		this.createWinScene();
		this.createLoseScene();
		this.createPauseScene();
		// The scene gets this activity, which implements the org.anddev.andengine.d.c.d interface
		// through a(scene, event).
		scene.a(this);
		return scene;
	}

	@Override
	protected int e() {
		return R.layout.game;
	}

	public JewelSprite obtainJewel(final int index) {
		JewelSprite jewel = null;
		int i = 0;
		while (i < this.jewelPool.size()) {
			jewel = (JewelSprite) this.jewelPool.get(i);
			// Jewels test isInUse() to find a free sprite, not b() as the other pools do. A reused jewel
			// gets l(), f(1.0f), e(1.0f) and JewelSprite.IN_USE again, while the blend function is
			// applied only once, at creation.
			if (!jewel.isInUse()) {
				jewel.l();
				jewel.f(1.0f);
				jewel.e(1.0f);
				jewel.setInUse(JewelSprite.IN_USE);
				jewel.setTile(index);
				return jewel;
			}
			++i;
		}
		// New jewels are 54 by 54, two pixels under the 56-pixel cell. setInUse marks them taken
		// so the next search skips them.
		jewel = new JewelSprite(0.0f, 0.0f, 54.0f, 54.0f, this.jewelRegion.r());
		jewel.setTile(index);
		jewel.a(false);
		this.jewelPool.add(jewel);
		jewel.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		jewel.setInUse(JewelSprite.IN_USE);
		return jewel;
	}

	@Override
	protected int f() {
		return R.id.andengine_surface;
	}

	public MarkBombSprite obtainMarkBomb(final int index) {
		MarkBombSprite markBomb = null;
		for (int i = 0; i < this.markBombPool.size(); ++i) {
			markBomb = (MarkBombSprite) this.markBombPool.get(i);
			// Both mark-bomb kinds share one pool, so a free sprite is reused only when its getKind()
			// matches the requested index. The index must be 0 or 1, within markBombRegions, or
			// the new-sprite path throws ArrayIndexOutOfBoundsException.
			if (!markBomb.b() && markBomb.getKind() == index) {
				// A reused mark bomb is returned with no reset of its state, unlike jewels and
				// marks.
				return markBomb;
			}
		}
		markBomb = new MarkBombSprite(0.0f, 0.0f, this.markBombRegions[index].r());
		markBomb.setKind(index);
		markBomb.a(false);
		this.markBombPool.add(markBomb);
		return markBomb;
	}

	public void showAdOnUiThread() {
		// Callable from any thread: runOnUiThread posts ShowAdRunnable to the UI thread, or runs
		// it at once when already there.
		this.runOnUiThread(new ShowAdRunnable(this));
	}

	public EffectSprite obtainBomb() {
		EffectSprite bomb = null;
		for (int i = 0; i < this.bombPool.size(); ++i) {
			bomb = (EffectSprite) this.bombPool.get(i);
			// Bombs, stone bombs, ray blasts and both fires are returned as they are when reused.
			// Only their first creation calls a(false).
			if (!bomb.b()) {
				return bomb;
			}
		}
		bomb = new EffectSprite(0.0f, 0.0f, this.bombRegion.r());
		bomb.a(false);
		this.bombPool.add(bomb);
		return bomb;
	}

	public EffectSprite obtainStoneBomb() {
		EffectSprite bomb = null;
		for (int i = 0; i < this.stoneBombPool.size(); ++i) {
			bomb = (EffectSprite) this.stoneBombPool.get(i);
			if (!bomb.b()) {
				return bomb;
			}
		}
		bomb = new EffectSprite(0.0f, 0.0f, this.stoneBombRegion.r());
		bomb.a(false);
		this.stoneBombPool.add(bomb);
		return bomb;
	}

	public EffectSprite obtainRayBlast() {
		EffectSprite bomb = null;
		for (int i = 0; i < this.rayBlastPool.size(); ++i) {
			bomb = (EffectSprite) this.rayBlastPool.get(i);
			if (!bomb.b()) {
				return bomb;
			}
		}
		// Ray blasts are built at a fixed 300 by 300, while the other effect sprites pass only a
		// region.
		bomb = new EffectSprite(0.0f, 0.0f, 300.0f, 300.0f, this.bombRayRegion.r());
		bomb.a(false);
		this.rayBlastPool.add(bomb);
		return bomb;
	}

	public EffectSprite obtainRay() {
		EffectSprite ray = null;
		for (int i = 0; i < this.rayPool.size(); ++i) {
			ray = (EffectSprite) this.rayPool.get(i);
			if (!ray.b()) {
				// A reused ray gets only c(0.0f). A new one also gets d(0.0f), so d is set once
				// per sprite.
				ray.c(0.0f);
				return ray;
			}
		}
		ray = new EffectSprite(0.0f, 0.0f, this.rayRegion.r());
		ray.a(false);
		ray.d(0.0f);
		ray.c(0.0f);
		this.rayPool.add(ray);
		return ray;
	}

	public EffectSprite obtainFireV() {
		EffectSprite fire = null;
		for (int i = 0; i < this.fireVPool.size(); ++i) {
			fire = (EffectSprite) this.fireVPool.get(i);
			if (!fire.b()) {
				return fire;
			}
		}
		fire = new EffectSprite(0.0f, 0.0f, this.fireVRegion.r());
		fire.a(false);
		this.fireVPool.add(fire);
		return fire;
	}

	public EffectSprite obtainFireH() {
		EffectSprite fire = null;
		for (int i = 0; i < this.fireHPool.size(); ++i) {
			fire = (EffectSprite) this.fireHPool.get(i);
			if (!fire.b()) {
				return fire;
			}
		}
		fire = new EffectSprite(0.0f, 0.0f, this.fireHRegion.r());
		fire.a(false);
		this.fireHPool.add(fire);
		return fire;
	}

	public TimeBonusSprite obtainTimeBonus() {
		TimeBonusSprite timeBonus = null;
		for (int i = 0; i < this.timeBonusPool.size(); ++i) {
			timeBonus = (TimeBonusSprite) this.timeBonusPool.get(i);
			if (!timeBonus.b()) {
				// A reused time bonus gets l(). a(40L) is applied only when the sprite is first
				// created.
				timeBonus.l();
				return timeBonus;
			}
		}
		timeBonus = new TimeBonusSprite(0.0f, 0.0f, this.timeBonusRegion.r());
		timeBonus.a(false);
		timeBonus.a(40L);
		this.timeBonusPool.add(timeBonus);
		return timeBonus;
	}

	public MarkSprite obtainMark() {
		MarkSprite mark = null;
		for (int i = 0; i < this.markPool.size(); ++i) {
			mark = (MarkSprite) this.markPool.get(i);
			if (!mark.b()) {
				// A reused mark gets f(1.0f) and l(). The blend function is set only at creation,
				// as with jewels.
				mark.f(1.0f);
				mark.l();
				return mark;
			}
		}
		mark = new MarkSprite(0.0f, 0.0f, 56.0f, 56.0f, this.markRegion.r());
		mark.a(false);
		mark.b(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.markPool.add(mark);
		return mark;
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		InMobi.initialize(this, "YOUR_INMOBI_APP_ID");
		this.interstitial = new IMInterstitial(this, "YOUR_INMOBI_APP_ID");
		this.interstitial.setIMInterstitialListener(new InterstitialListener(this));
		// The result only matters to showAdsIfNeeded. A false result makes it send message 0.
		this.packageInstalled = this.isPackageInstalled("com.syralix.jewelscrush");
	}

	@Override
	protected void onDestroy() {
		// adView exists only when onResume created it, so this null check covers the default
		// 720-height case.
		if (this.adView != null) {
			this.adView.a();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back key opens the pause menu
		if (pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// When scene.b() is true, the Back press is still consumed but does nothing. Otherwise
			// it sets paused, pauses the shared music with h() when music is on, and shows
			// pauseScene.
			if (!this.gameController.scene.b()) {
				this.gameController.paused = true;
				if (MainActivity.musicEnabled && MainActivity.music != null) {
					MainActivity.music.h();
				}
				this.gameController.scene.a(this.pauseScene);
			}
		}
		else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A banner is added only when detectScreenSize moved the height off 720, that is, on the
		// listed resolutions, and only on the first resume, so that onDestroy releases the one
		// banner.
		if (JewelsCrusher.screenHeight != 720 && this.adView == null) {
			// The banner spans the full width and is pinned to the bottom of the content view.
			this.adView = new com.google.ads.h(this, com.google.ads.g.b, "YOUR_ADMOB_PUBLISHER_ID");
			final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = 0;
			layoutParams.gravity = Gravity.BOTTOM;
			this.addContentView(this.adView, layoutParams);
			this.adView.a(new d_2());
		}
	}

	@Override
	public void p() {
		super.p();
		// g() is called only when e() is false, and q() below calls h() only when e() is true, so
		// neither repeats on a player already in that state. Both need MainActivity.music to be
		// non-null.
		if (MainActivity.musicEnabled && MainActivity.music != null && !MainActivity.music.e()) {
			MainActivity.music.g();
		}
	}

	@Override
	public void q() {
		super.q();
		if (MainActivity.musicEnabled && MainActivity.music != null && MainActivity.music.e()) {
			MainActivity.music.h();
		}
	}

	// Notifies the UI handler when the package check failed
	public void showAdsIfNeeded() {
		// Message 0 is the only message this class sends to uiHandler.
		if (!this.packageInstalled) {
			this.uiHandler.sendEmptyMessage(0);
		}
	}
}
