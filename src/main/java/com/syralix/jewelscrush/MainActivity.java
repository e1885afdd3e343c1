/*
 * Sets up the camera, audio, textures and a two-layer menu scene, and swaps between that scene and
 * a level grid. c() loads audio before textures because the music and effect icons depend on the
 * saved flags, and d() builds the scene from the loaded regions. viewState records which view
 * shows: 1 for the surface, 2 for the level list, and -1 while a ViewSwitchRunnable is pending.
 * onKeyDown, p() and toggleView all read it. Static fields share the camera size, sound flags and
 * sound objects with the button classes.
 */
package com.syralix.jewelscrush;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;

import com.syralix.util.ButtonSprite;
import com.syralix.util.GameTexture;
import com.google.ads.d_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.a.b.a;
import org.anddev.andengine.d.c.b_2;
import org.anddev.andengine.opengl.view.RenderSurfaceView;

public class MainActivity extends org.anddev.andengine.g.a.c {
	/**
	 * Default 480x720. updateCameraSize overwrites these only for the listed display sizes, and
	 * onResume and createMenuButtons test cameraHeight == 720 to tell whether no size matched.
	 */
	public static int cameraWidth = 480, cameraHeight = 720;
	public static boolean musicEnabled;
	public static a effectSound;
	public static org.anddev.andengine.a.a.a music;
	public static boolean effectEnabled;
	public GameTexture titleTexture;
	public org.anddev.andengine.opengl.c.c.b titleRegion;
	public org.anddev.andengine.opengl.c.c.d classicRegion, moreRegion, shareRegion;
	public GameTexture classicTexture, moreTexture, shareTexture;
	public GameTexture musicTexture, effectTexture, backgroundTexture;
	public org.anddev.andengine.opengl.c.c.b musicRegion, effectRegion,
	 		backgroundRegion;
	int topLevel;
	ArrayList levels;
	LevelAdapter levelAdapter;
	FrameLayout optionView;
	RenderSurfaceView surfaceView;
	private b_2 scene;
	private org.anddev.andengine.c.a.a_2 camera;
	private Random random;
	/**
	 * 0 until e_() sets 1; 2 while the level list shows; -1 from toggleView until its runnable has
	 * run.
	 */
	int viewState = 0;
	private com.google.ads.h adView;

	
	/**
	 * True when getPackageInfo returns a non-null result. A NameNotFoundException is logged and
	 * gives false.
	 */
	boolean isPackageInstalled(String packagename) {
		PackageManager pm = getPackageManager();
		boolean installed = false;
		try {
			PackageInfo pi = pm.getPackageInfo(packagename,
					PackageManager.GET_ACTIVITIES);
			if (pi != null)
				installed = true;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			installed = false;
		}
		return installed;
	}

	/**
	 * Matches exact pixel pairs in either orientation. For example, 1080x1920 or 960x540 gives
	 * 480x854, and 800x480 gives 480x800. Any other size, such as 600x1024, leaves the static
	 * values as they were.
	 */
	private void updateCameraSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		if((dm.widthPixels == 480 && dm.heightPixels == 854)||(dm.widthPixels == 854 && dm.heightPixels == 480))
		{
			cameraWidth = 480;
			cameraHeight = 854;
		}
		else if ((dm.widthPixels == 720 && dm.heightPixels == 1280)
				|| (dm.widthPixels == 1280 && dm.heightPixels == 720)
				|| (dm.widthPixels == 1080 && dm.heightPixels == 1920)
				|| (dm.widthPixels == 1920 && dm.heightPixels == 1080)
				|| (dm.widthPixels == 960 && dm.heightPixels == 540)
				|| (dm.widthPixels == 540 && dm.heightPixels == 960)) {
			cameraWidth = 480;
			cameraHeight = 854;
		}
		else if((dm.widthPixels == 480 && dm.heightPixels == 800)
				|| (dm.widthPixels == 800 && dm.heightPixels == 480))
		{
			cameraWidth = 480;
			cameraHeight = 800;
		}
	}

	/**
	 * Reads the effect and music flags from the "data" preferences, defaulting to true, then loads
	 * back0.ogg or back1.ogg chosen by random.nextInt(2), so random must already be set. An
	 * IOException or IllegalStateException is only logged, which can leave music or effectSound
	 * null.
	 */
	private void initAudio() {
		SharedPreferences settings = getSharedPreferences("data", MODE_APPEND);
		MainActivity.effectEnabled =settings.getBoolean("effect", true);
		MainActivity.musicEnabled =settings.getBoolean("music", true);
		try {
			org.anddev.andengine.a.a.b.a("audio/");
			music = org.anddev.andengine.a.a.b.a(aW.g(), this, "back"+random.nextInt(2)+".ogg");
			music.a(true);
			org.anddev.andengine.a.b.b.a("audio/");
			effectSound = org.anddev.andengine.a.b.b.a(t(), this,
					"button.ogg");
		} catch (IllegalStateException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * Builds one texture per image under gfx/ and a region from each. The music and effect icons
	 * take the on or off file from the current flags, so initAudio must run first. All seven
	 * textures are then passed together to aW.h().a(...).
	 */
	private void initTextures() {

		org.anddev.andengine.opengl.c.a.a.b.a("gfx/");
		backgroundTexture = new GameTexture(
				512, 1024,
				org.anddev.andengine.opengl.c.f.b);
		backgroundRegion = org.anddev.andengine.opengl.c.a.a.b
				.a(backgroundTexture, this, "bg0.tex", 0,
						0);
		titleTexture = new GameTexture(
				512, 256,
				org.anddev.andengine.opengl.c.f.b);
		titleRegion = org.anddev.andengine.opengl.c.a.a.b
				.a(titleTexture, this, "title.tex", 0, 0);
		classicTexture = new GameTexture(
				256, 256,
				org.anddev.andengine.opengl.c.f.b);
		classicRegion = org.anddev.andengine.opengl.c.a.a.b
				.a(classicTexture, this, "classic.tex", 0,
						0, 1, 2);
		moreTexture = new GameTexture(
				256, 256,
				org.anddev.andengine.opengl.c.f.b);
		moreRegion = org.anddev.andengine.opengl.c.a.a.b
				.a(moreTexture, this, "more.tex", 0, 0, 1, 2);
		musicTexture = new GameTexture(
				64, 64, org.anddev.andengine.opengl.c.f.b);
		musicRegion = org.anddev.andengine.opengl.c.a.a.b
				.a(musicTexture, this,
						musicEnabled ? "musicon.tex"
								: "musicoff.tex", 0, 0);
		effectTexture = new GameTexture(
				64, 64, org.anddev.andengine.opengl.c.f.b);
		effectRegion = org.anddev.andengine.opengl.c.a.a.b
				.a(effectTexture, this,
						effectEnabled ? "effecton.tex"
								: "effectoff.tex", 0, 0);
		shareTexture = new GameTexture(
				128, 64, org.anddev.andengine.opengl.c.f.b);
		shareRegion = org.anddev.andengine.opengl.c.a.a.b
				.a(shareTexture, this, "share.tex", 0, 0, 2, 1);
		aW
				.h()
				.a(backgroundTexture, classicTexture, titleTexture,
						effectTexture, musicTexture, moreTexture,
						shareTexture);
	}

	/**
	 * Passes the current state to the runnable and sets viewState to -1 at once. Until the UI
	 * thread runs the switch, the back key is consumed with no effect and p() skips its reload.
	 */
	final void toggleView() {
		final int state = viewState;
		viewState = -1;
		runOnUiThread(new ViewSwitchRunnable(this,state));
	}

	/**
	 * Puts the title on layer 0 and the three buttons on layer 1, and also passes each button to
	 * scene.a(...). It needs the two layers from d() and the regions from initTextures.
	 */
	private void createMenuButtons() {
		org.anddev.andengine.d.e.d title = new org.anddev.andengine.d.e.d(0, 0,
				titleRegion);
		scene.c(0).b(title);
		// x = (cameraWidth - title.j()) / 2, y = 10.
		title.a_((cameraWidth - title.j()) / 2, 10);
		ButtonSprite play = new PlayButton(this,0, 0,
				classicRegion);
		// The gap below the title is 60 for the 720-high camera and 110 otherwise, for example 110
		// at 480x854.
		play.a_((cameraWidth - play.j()) / 2,
				title.d_() + title.z()
						+ (cameraHeight == 720 ? 60 : 110));
		scene.c(1).b(play);
		scene.a(play);
		ButtonSprite moreGames = new MoreGamesButton(this,
				165, 519, moreRegion);
		// Replaces the constructor position 165,519: same x as play, 40 below its bottom.
		moreGames.a_(play.c_(),
				play.d_() + play.z() + 40);
		scene.c(1).b(moreGames);
		scene.a(moreGames);
		ButtonSprite share = new ShareAppButton(this,0, 0,
				shareRegion);
		// Bottom-left: 10 in from the left, 5 above the bottom edge.
		share.a_(10, cameraHeight - share.z() - 5);
		scene.c(1).b(share);
		scene.a(share);
	}

	/**
	 * The music toggle sits 10 from the right and 5 from the bottom; the effect toggle shares its
	 * x and stacks 5 above it.
	 */
	private void createSoundButtons() {
		org.anddev.andengine.d.e.d musictoggle = new MusicButton(this,
				0, 0, musicRegion);
		musictoggle.a_(cameraWidth - musictoggle.j()
				- 10, cameraHeight - musictoggle.z() - 5);
		scene.c(1).b(musictoggle);
		scene.a(musictoggle);
		org.anddev.andengine.d.e.d effecttoggle = new EffectButton(this,
				0, 0, effectRegion);
		effecttoggle.a_(musictoggle.c_(),
				musictoggle.d_() - effecttoggle.z() - 5);
		scene.c(1).b(effecttoggle);
		scene.a(effecttoggle);
	}

	/**
	 * Fills levels with 999 Level objects on the first call only, then refreshes every entry from
	 * the "data" preferences. levels must be empty or hold at least 999 entries.
	 */
	final void loadScores() {
		SharedPreferences settings = getSharedPreferences("data", MODE_APPEND);
		if (levels.size()==0) {
			for (int i = 0; i < 999; i++) {
				Level level = new Level(this);
				levels.add(level);
			}
		}
		for (int i = 0; i < 999; i++) {
			Level level = (Level)levels.get(i);
			level.levelNumber = i + 1;
			level.bestScore = settings.getInt("best"
					+ level.levelNumber, 0);
			// Stars come from the saved best: 30000 or more gives 3, 26000 to 29999 gives 2, any
			// other non-zero value gives 1, and 0 gives none. For example, 27500 gives 2.
			if (level.bestScore >= 30000) {
				level.stars = 3;
			} else if (level.bestScore >= 26000) {
				level.stars = 2;
			} else if (level.bestScore != 0) {
				level.stars = 1;
			} else
				level.stars = 0;
		}
		// Highest level reached, 1 when nothing is saved.
		topLevel=settings.getInt("toplevel", 1);
	}

	/**
	 * Decodes gfx/bg0.tex into the level list's background bitmap. A failed open is only logged,
	 * and the stream is closed once decoding ends.
	 */
	private Bitmap loadBackgroundBitmap() {
		InputStream bitmapIS = null;
		Bitmap cachedBitmap = null;
		AssetManager am = getAssets();
		try {
			bitmapIS = am.open("gfx/bg0.tex");
		} catch (IOException e) {

			e.printStackTrace();
		}
		cachedBitmap = BitmapFactory.decodeStream(bitmapIS);
		try {
			if (bitmapIS != null) bitmapIS.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return cachedBitmap;
	}
	/**
	 * Calls music.g() whenever musicEnabled is set.
	 */
	@Override
	public void a() {
		if(musicEnabled)music.g();
		
	}
	@Override
	public org.anddev.andengine.c.a_2 b() {
		updateCameraSize();
		camera = new org.anddev.andengine.c.a.a_2(0, 0,
				cameraWidth, cameraHeight);
		return new org.anddev.andengine.c.a_2(
				new org.anddev.andengine.c.c.a_2(true,
						org.anddev.andengine.c.c.b.PORTRAIT,
						new org.anddev.andengine.c.c.a.c(
								cameraWidth, cameraHeight),
						this.camera).a(true).b(
						true));
	}
	@Override
	public void c() {
		random=new Random();
		initAudio();
		initTextures();
	}
	@Override
	public b_2 d() {
		this.scene = new b_2();
		for(int i=0;i<2;i++)
		{
			org.anddev.andengine.d.a_2 layer=new org.anddev.andengine.d.a_2();
			this.scene.b(layer);
		}
		this.scene.a(false);
		this.scene.c(0).b(
				new org.anddev.andengine.d.e.d(0, 0,
						cameraWidth, cameraHeight,
						backgroundRegion));
		createMenuButtons();
		createSoundButtons();
		return scene;
	}
	@Override
	protected int e() {
		return R.layout.main;
	}
	@Override
	protected int f() {
		return R.id.main_surface;
	}
	@Override
	protected void e_() {
		super.e_();
		viewState=1;
		surfaceView=findViewById(R.id.main_surface);
		optionView=findViewById(R.id.optionview);
		surfaceView.setVisibility ( android.view.View.VISIBLE );
		optionView.setVisibility ( android.view.View.GONE );
		optionView.setBackgroundDrawable(new BitmapDrawable(loadBackgroundBitmap()));
		levels = new ArrayList();
		loadScores();
		
		GridView gridview =findViewById(R.id.gridview);
	    gridview.setAdapter(new LevelAdapter (this));
	    levelAdapter=(LevelAdapter)gridview.getAdapter();
	    gridview.setOnItemClickListener(new LevelItemListener(this));
	    ImageButton backButton=findViewById(R.id.backbutton);
	    backButton.setOnClickListener(new BackButtonListener(this));
	}
	@Override
	protected void onDestroy() {
		 // adView is non-null only if onResume created it.
		 if (adView != null) {
             adView.a();
           }
		super.onDestroy();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent action) {
		boolean success = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& action.getAction() == KeyEvent.ACTION_DOWN) {
			if (viewState==2){
			if(effectEnabled)effectSound.f();
			toggleView();
			} 
			else if(viewState==1) success = super.onKeyDown(keyCode, action);
		} else {
			success = super
					.onKeyDown(keyCode, action);
		}
		return success;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The banner is created only when the camera stayed 480x720, that is, when no listed
		// display size matched, and only on the first resume, so that onDestroy releases the one
		// banner.
		if(cameraHeight == 720 && adView == null)
		{

	    adView = new com.google.ads.h(this, com.google.ads.g.b, "YOUR_ADMOB_PUBLISHER_ID"); 
	    FrameLayout.LayoutParams params = 
	        new FrameLayout.LayoutParams(
	            FrameLayout.LayoutParams.WRAP_CONTENT, 
	            FrameLayout.LayoutParams.WRAP_CONTENT); 
	    params.topMargin = 0; 
	    params.gravity = Gravity.TOP;        
	    addContentView(adView, params); 
	    adView.a(new d_2()); 
		}
	}
	@Override
	public void p() {
		super.p();
		
		if(viewState==2){
			loadScores();
			levelAdapter.notifyDataSetChanged();
		}
		if (musicEnabled&&MainActivity.music!=null&&!MainActivity.music.e()){
			MainActivity.music.g();
		}
	}
	@Override
	public void q() {
		super.q();
		if(musicEnabled&&MainActivity.music!=null&&MainActivity.music.e())
			MainActivity.music.h();
		
	}
}
