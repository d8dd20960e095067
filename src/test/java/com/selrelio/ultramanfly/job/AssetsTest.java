/*
 * Loads every asset the screens name through GAssetsManager on a bare headless app and collects
 * each failure as text, so a single assertion reports all missing atlases, regions, textures,
 * glyphs and sounds at once. Atlas entries list regions in a compact form that expand turns into
 * names. For sounds, the file header is also checked, because headless audio does not read the
 * file.
 */
package com.selrelio.ultramanfly.job;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.selrelio.ultramanfly.AssetName;
import com.selrelio.ultramanfly.Headless;
import com.selrelio.ultramanfly.core.util.GAssetsManager;
import com.selrelio.ultramanfly.core.util.GRes;
import com.selrelio.ultramanfly.my.WinKeng;

/** Every atlas, region, texture, font and sound the live screens name loads through GAssetsManager. */
public class AssetsTest {
	/** "pack: region ..."; "pre{a..b}suf" stands for a numbered run, zero-padded to the width of a. */
	static final String[] PACKS = {
			"ui/ui_loading.pack: {12..31}",
			"myui/load.pack: bg shuzi",
			"myui/guanggao.pack: 1 2 free lingqu lingqu1 shangcheng011 shuzi gang 9 10 11 13 8 jinqiu through35 through36 gg{0..10}",
			"myui/qiandao.pack: qiandao00{1..5}",
			"myui/jifei.pack: 020 021 022 023 y shengmin2 3weiyiti changwan chaozhi dazhaox5 fuhuo hudunx5 huoli lifex2"
					+ " shandian tuhaojin xinshou zizun baoshi10000 baoshi25000 baoshi40000 guoguan jiage{0..15}",
			"myui/heidai.pack: back",
			"myui/kaijime.pack:",
			"ui/public.pack: 1 2 4 5 6 7 006 007 tishibg qd 8 9 10 014 003",
			"myui/chengjiu.pack: bg chengjiu00{1..7} chengjiu009 chengjiu010",
			"myui/renwuxuanzhe.pack: renwuxuanze0{01..06} exit renwuxuanze009 renwuxuanzehl renwuxuanzecw renwuxuanzezz"
					+ " renwuxuanze0{10..13} renwuxuanze0{15..21} renwuxuanze023 1 2 lock",
			"myui/chuangguan.pack: cgboss0111 cgboss005 cgboss006 cgboss0112 cgboss001 cgboss002 cgbosszhoumu chuangguan002"
					+ " chuangguan023 chuangguan026 chuangguan027 chuangguan039 chuangguan040 cgbossjieshao{1..24}"
					+ " cgbossxian0{14..18} cgbossnandu{20..23}",
			"ui/ui_select_rank.pack:",
			"ui/ui_achievement.pack: 03 06",
			"ui/ui_planet.pack: 011 012 013 004",
			"myui/wintongji.pack: 002 guoguantongji003 006 005 qianghua1 qianghua2 jixu1 jixu2 010",
			"myui/paimingUp.pack: {1..7} bg",
			"myui/paihangbang.pack: paihangbang00{1..3}",
			"myui/shengjiqianghua.pack: qinaghua00{1..4} qinaghua0{06..14} qinaghua0{16..20} qinaghua0{39..46}",
			"myui/shop.pack: shangcheng001 shangcheng002 shangcheng004 shangcheng006 shangcheng0{08..17}",
			"myui/shop2.pack: shangcheng001 shangcheng002 shangcheng004 shangcheng006 shangcheng0{08..17}",
			"myui/zanting.pack: pause00{2..7} pause004-2 pause015",
			"myui/gonggao.pack: gonggao001 help003 help004",
			"myui/winkeng.pack: choujiang01 load28 guoguan001",
			"myui/jujue.pack: tan{1..3}",
			"myui/playui.pack: 10 9 13-2 5 7 11 12 14 20 1 2 2-2 3 4 15 15-2 0{22..26}-2",
			"scene/bg0.pack: bg", "scene/bg1.pack: bg", "scene/bg2.pack: bg", "scene/bg4.pack: bg",
			"scene/bg2_2.pack: bg", "scene/bg3_2.pack: bg", "scene/dec0.pack:", "scene/dec1.pack:", "scene/dec2.pack:",
			"scene/dec3.pack:", "scene/dec4.pack:", "scene/bg_bonus.pack: 0", "scene/bg_bonus_dec.pack: 002 003",
			"ui/the_end.pack: 001", "ui/ui_continue.pack: 003",
			"dijizidan.pack: 100 101 102 206 207 208 laser1" };
	/**
	 * Single images loaded as texture regions, outside any atlas.
	 */
	static final String[] TEXTURES = { "zhonggao.png", "kaiji.jpg", "yinsi.png", "more.png", "help20.png", "gglq.png",
			"gglq2.png", "ggjump.png", "hand.png", "gg_tilps1.png", "gg_tilps2.png" };
	/**
	 * The three background tracks, loaded as music because their names start with "bgm", and one
	 * sound not listed in AssetName.soundName.
	 */
	static final String[] MUSIC_AND_UNLISTED = { "bgm_menu.mp3", "bgm_rank.mp3", "bgm_boss.mp3", "count.ogg" };

	@After
	public void stop() {
		Headless.stop();
	}

	/**
	 * Splits a space-separated region list and expands each numbered run. "qiandao00{1..5}" gives
	 * qiandao001 to qiandao005, and "renwuxuanze0{01..06}" pads to the width of "01" and gives
	 * renwuxuanze001 to renwuxuanze006. An empty list such as after "myui/kaijime.pack:" splits to
	 * one empty string, which is skipped.
	 */
	static List<String> expand(String names) {
		List<String> out = new ArrayList<String>();
		for (String n : names.trim().split("\\s+")) {
			Matcher m = Pattern.compile("(.*)\\{(\\d+)\\.\\.(\\d+)\\}(.*)").matcher(n);
			if (!m.matches()) {
				if (!n.isEmpty()) out.add(n);
				continue;
			}
			// The number is padded to the digit count of the lower bound, so "{1..7}" gives no
			// padding and "{06..14}" gives two digits.
			for (int i = Integer.parseInt(m.group(2)); i <= Integer.parseInt(m.group(3)); i++)
				out.add(m.group(1) + String.format("%0" + m.group(2).length() + "d", i) + m.group(4));
		}
		return out;
	}

	@Test
	public void everyNamedAssetLoads() throws Exception {
		// An empty listener is enough, because only the backend and its file access are needed,
		// not a game screen.
		Headless.start(new ApplicationAdapter() {
		});
		List<String> bad = Headless.onGame(() -> {
			List<String> b = new ArrayList<String>();
			List<String> packs = new ArrayList<String>();
			for (String s : PACKS) packs.add(s);
			// Adds each atlas from AssetName.textureName with no regions, so only its loading is
			// checked.
			for (String t : AssetName.textureName) packs.add(t + ".pack:");
			// Takes the lottery screen's region names from WinKeng.str itself, so the check
			// follows whatever that list holds.
			packs.add("myui/winkeng.pack: " + String.join(" ", WinKeng.str));
			for (String s : packs) {
				String pack = s.substring(0, s.indexOf(':'));
				TextureAtlas atlas = null;
				// A load that throws is recorded and the pack is skipped, so one bad atlas does
				// not hide the remaining results.
				try {
					atlas = GAssetsManager.getTextureAtlas(pack);
				} catch (RuntimeException e) {
					b.add(pack + " " + e.getMessage());
				}
				if (atlas == null) continue;
				for (String r : expand(s.substring(s.indexOf(':') + 1)))
					if (atlas.findRegion(r) == null) b.add(pack + " lacks " + r);
			}
			for (String t : TEXTURES)
				try {
					if (GAssetsManager.getTextureRegion(t) == null) b.add(t);
				} catch (RuntimeException e) {
					b.add(t + " " + e.getMessage());
				}
			for (String f : new String[] { AssetName.fontCn, "zx1.fnt" })
				try {
					BitmapFont font = GAssetsManager.getBitmapFont(f);
					// the text of the welcome gift's toast (GuangGao.shuJiaLibao)
					for (char c : "获得宝石X5776 护盾X4 必杀X4".toCharArray())
						if (font == null || c != ' ' && !font.getData().hasGlyph(c)) b.add(f + " lacks " + c);
				} catch (RuntimeException e) {
					b.add(f + " " + e.getMessage());
				}
			List<String> sounds = new ArrayList<String>();
			for (String s : AssetName.soundName) sounds.add(s);
			for (String s : MUSIC_AND_UNLISTED) sounds.add(s);
			for (String s : sounds) {
				// The headless audio reads no file, so the file's own header is checked as well.
				FileHandle fh = GAssetsManager.reolver.resolve(GRes.getSoundPath(s));
				// A missing file gives an empty header, which then fails the format check below.
				byte[] head = fh.exists() ? fh.readBytes() : new byte[0];
				// The first three bytes are read only when the file has at least four bytes;
				// otherwise the magic string stays empty.
				String magic = head.length < 4 ? "" : new String(head, 0, 3, "ISO-8859-1");
				// An MP3 starts with an ID3 tag or a frame sync of eleven set bits: first byte
				// 0xFF and second byte with its top three bits set, as in FF FB.
				boolean mp3 = magic.equals("ID3") || head.length > 1 && (head[0] & 0xff) == 0xff && (head[1] & 0xe0) == 0xe0;
				// An .ogg file must start with "Ogg"; any other file must look like an MP3. The
				// error names the expected extension.
				if (!(s.endsWith(".ogg") ? magic.equals("Ogg") : mp3)) b.add(s + " is no " + s.substring(s.length() - 3));
				else if ((s.startsWith("bgm") ? GAssetsManager.getMusic(s) : GAssetsManager.getSound(s)) == null) b.add(s);
			}
			return b;
		});
		// Comparing against an empty list puts every collected failure into the assertion message.
		assertEquals("assets that do not load", new ArrayList<String>(), bad);
	}
}
