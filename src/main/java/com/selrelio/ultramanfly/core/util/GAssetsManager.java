/*
 * Wraps one static libGDX AssetManager whose resolver looks in internal files first and local
 * files second. Each asset type has a load method that only queues a file under a key built from
 * its short name, an unload method for the same key, and a get method that returns the loaded
 * asset or, when it is missing, queues it, blocks in finishLoading and records the key in
 * tempResLog. The isFinished flag is written only by finishLoading, update and clear. Texture
 * regions, atlases, fonts and particle sprites are set up flipped vertically.
 */
package com.selrelio.ultramanfly.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.selrelio.ultramanfly.PAK_ASSETS;
import com.kbz.spine.SpineData;
import com.kbz.spine.SpineDataLoader;

/**
 * 资源管理器
 */
public class GAssetsManager {
    /**
     * Prefix for every Spine key; a name "hero" maps to "spine/hero.json" and "spine/hero.atlas".
     */
    private static final String FILE_PATH_SPINE = "spine/";
    /**
     * True after finishLoading, or after update reports the queue empty; clear resets it. Load
     * calls never touch it, so queuing new assets after a finish leaves it true until the next
     * update.
     */
    private static boolean isFinished;
    public static AssetManager assetManager;
    /**
     * Keys loaded on demand by the get methods, each suffixed with its type, kept until
     * clearTempResLog.
     */
    public static Array<String> tempResLog;
    // 先查找内部文件，不存在则使用本地文件
    static public FileHandleResolver reolver = new FileHandleResolver() {
        @Override
        public FileHandle resolve(String fileName) {
            // A local file is used only when no internal file of that name exists; the local
            // handle is returned even if it does not exist either, so the loader reports the
            // failure.
            FileHandle handle = Gdx.files.internal(fileName);
            if (handle.exists()) return handle;

            return Gdx.files.local(fileName);
        }
    };

    /**
     * Callback that turns a file into any game data object; it receives the asset key and the
     * resolved handle.
     */
    static public interface GDataAssetLoad {
        public Object load(String name, FileHandle fileHandle);
    }

    private static class GameDataParameter extends AssetLoaderParameters<Object> {
        /**
         * Carries the callback for one queued file to GDataLoader.
         */
        GDataAssetLoad dataLoad;
    }

    public static class GDataLoader extends AsynchronousAssetLoader<Object, GameDataParameter> {
        /**
         * Hands the result of loadAsync to the following loadSync for the same file; this one
         * loader instance serves every Object.class asset.
         */
        private Object data;

        public GDataLoader(FileHandleResolver resolver) {
            super(resolver);
        }

        @Override
        public void loadAsync(AssetManager manager, String fileName, FileHandle file, GameDataParameter parameter) {
            // The callback runs in the asynchronous step, which libGDX performs off the render
            // thread; parameter is never null for files queued through loadGameData.
            data = parameter.dataLoad.load(fileName, file);
        }

        @Override
        public Object loadSync(AssetManager manager, String fileName, FileHandle file, GameDataParameter parameter) {
            return data;
        }

        @Override
        public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, GameDataParameter parameter) {
            // Null means the data has no other assets that must load first.
            return null;
        }
    }

    /********************************************************************************************
     * 游戏数据，并非图片
     */

    public static String loadGameData(String fileName, GDataAssetLoad dataLoad) {
        // Only queues the file; the data is not available until update or finishLoading has
        // processed it. The returned key is what getGameData and unload expect.
        GameDataParameter parameter = new GameDataParameter();
        parameter.dataLoad = dataLoad;
        load(fileName, Object.class, parameter);
        return fileName;
    }

    public static Object getGameData(String fileName, GDataAssetLoad dataLoad) {
        Object obj = getRes(fileName, Object.class);
        if (obj == null) {
            // Without a callback the asset cannot be loaded on demand, so a missing asset just
            // yields null.
            if (dataLoad == null) {
                System.out.println("数据资源没有加载(getGameData) : " + fileName);
                return null;
            }

            loadGameData(fileName, dataLoad);
            // Blocks until every queued asset, not only this one, has loaded.
            finishLoading();
            obj = getRes(fileName, Object.class);
            if (obj == null) {
                System.out.println("无法加载数据资源(getGameData) : " + fileName);
                return null;
            }

            addToLog(fileName + "---------Object.class");
        }
        return obj;
    }

    /*********************************************************************************************
     * 初始化
     */
    static {
        // The same resolver is given to the manager and to both custom loaders, so every lookup
        // follows the internal-then-local rule.
        assetManager = new AssetManager(reolver);
        // Registering under Object.class routes every loadGameData request to GDataLoader.
        assetManager.setLoader(Object.class, new GDataLoader(reolver));
        assetManager.setLoader(SpineData.class, new SpineDataLoader(reolver));
        tempResLog = new Array<String>();
    }

    /**
     * 获取资源的引用计数
     */
    public static int getReferenceCount(String fileName) {
        return assetManager.getReferenceCount(fileName);
    }

    /**
     * 获取资源的引用计数
     */
    public static <T> int getReferenceCount(T res) {
        // Finds the key from the asset object itself, then reads its count.
        return getReferenceCount(getAssetKey(res));
    }

    /**
     * 查看资源的引用计数
     */
    public static void paintAssetReferenceList() {
        Array<String> list = assetManager.getAssetNames();
        for (String name : list) {
            System.err.println(name + " ____ : " + getReferenceCount(name));
        }
    }

    /**
     * 查看指定资源的引用计数
     */
    public static void paintAssetReferenceList(String filter) {
        Array<String> list = assetManager.getAssetNames();
        for (String name : list) {
            // Case-insensitive substring match: filter "ui" prints both "UI/bg.png" and
            // "build.atlas".
            if (name.toLowerCase().contains(filter.toLowerCase())) {
                System.err.println(name + " ____ : " + getReferenceCount(name));
            }
        }
    }

    /*********************************************************************************************
     * Load
     */

    private static void load(String fileName, Class type, AssetLoaderParameters param) {
        // Queues only; loading a key the manager already holds raises its reference count instead
        // of loading it twice.
        assetManager.load(fileName, type, param);
    }

    /**
     * 加载ParticleEffect
     */
    public static String loadParticleEffectAsTextureAtlas(String path, String atlasDir) {
        String fileName = GRes.getParticlePath(path);
        ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
        // Particle images are looked up in the atlas named by atlasDir rather than beside the
        // effect file.
        parameter.atlasFile = GRes.getTextureAtlasPath(atlasDir);
        load(fileName, ParticleEffect.class, parameter);
        return fileName;
    }

    /**
     * 加载ParticleEffect
     */
    public static String loadParticleEffectAsImageDir(String path, FileHandle imagesInternalDr) {
        String fileName = GRes.getParticlePath(path);
        ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
        // Images are read as loose files from this directory instead of from an atlas.
        parameter.imagesDir = imagesInternalDr;
        load(fileName, ParticleEffect.class, parameter);
        return fileName;
    }

    /**
     * 加载ParticleEffect
     */
    public static String loadParticleEffectAsTextureAtlas(String path) {
        String fileName = GRes.getParticlePath(path);
        ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
        // The atlas key is the particle key with "ack" appended, so a particle key "fx/boom.p"
        // would use "fx/boom.pack".
        parameter.atlasFile = fileName + "ack";
        load(fileName, ParticleEffect.class, parameter);
        return fileName;
    }

    /**
     * 加载ParticleEffect
     */
    public static String loadParticleEffect(String path) {
        String fileName = GRes.getParticlePath(path);
        // No parameter, so the loader uses its default image lookup; getParticleEffect loads
        // through this variant.
        load(fileName, ParticleEffect.class, null);
        return fileName;
    }

    /**
     * 加载未处理的图片
     */
    public static String loadPixmap(String name) {
        String fileName = GRes.getTexturePath(name);
        // Uses the same path builder as textures but queues a Pixmap, which stays in CPU memory
        // rather than on the GPU.
        load(fileName, Pixmap.class, null);
        return fileName;
    }

    /**
     * 加载图片
     */
    public static String loadTexture(String name) {
        String fileName = GRes.getTexturePath(name);
        TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
        // Filters come from GRes, so every texture loaded here samples the same way.
        parameter.minFilter = GRes.minFilter;
        parameter.magFilter = GRes.magFilter;
        load(fileName, Texture.class, parameter);
        return fileName;
    }

    /**
     * 加载图集文件，图集格式为(libGDX TexturePacker GUI tool based)
     */
    public static String loadTextureAtlas(String packName) {
        String fileName = GRes.getTextureAtlasPath(packName);
        // The true argument makes the atlas load its regions flipped vertically.
        load(fileName, TextureAtlas.class, new TextureAtlasLoader.TextureAtlasParameter(true));
        return fileName;
    }

    /**
     * 加载字体
     */
    public static String loadBitmapFont(String fontName) {
        String fileName = GRes.getFontPath(fontName);
        BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
        // Fonts are flipped as well, matching the flipped regions from getTextureRegion and the
        // atlases.
        parameter.flip = true;
        parameter.minFilter = GRes.minFilter;
        parameter.magFilter = GRes.magFilter;
        load(fileName, BitmapFont.class, parameter);
        return fileName;
    }

    /**
     * 加载声音
     */
    public static String loadSound(String soundName) {
        String fileName = GRes.getSoundPath(soundName);
        load(fileName, Sound.class, null);
        return fileName;
    }

    /**
     * 加载音乐
     */
    public static String loadMusic(String musicName) {
        String fileName = GRes.getSoundPath(musicName);
        // Sound and music share one path builder, so unloadSound frees either kind.
        load(fileName, Music.class, null);
        return fileName;
    }

    /*********************************************************************************************
     * UnLoad
     */

    public static void unload(String fileName) {
        // Lowers the reference count; libGDX frees the asset once it reaches zero.
        assetManager.unload(fileName);
    }

    /**
     * 卸载ParticleEffect
     */
    public static void unloadParticleEffect(String path) {
        unload(GRes.getParticlePath(path));
    }

    /**
     * 卸载图集文件，图集格式为(libGDX TexturePacker GUI tool based)
     */
    public static void unloadTextureAtlas(String packName) {
        unload(GRes.getTextureAtlasPath(packName));
    }

    /**
     * 卸载图片
     */
    public static void unloadPixmap(String name) {
        unload(GRes.getTexturePath(name));
    }

    /**
     * 卸载图片
     */
    public static void unloadTexture(String name) {
        unload(GRes.getTexturePath(name));
    }

    /**
     * 卸载字体
     */
    public static void unloadFont(String fontName) {
        unload(GRes.getFontPath(fontName));
    }

    /**
     * 卸载声音(Music,Sound)
     */
    public static void unloadSound(String soundName) {
        unload(GRes.getSoundPath(soundName));
    }

    public static <T> void unload(T res) {
        String fileName = getAssetKey(res);
        // A null key means the object is not held by this manager, so nothing is unloaded.
        if (fileName == null)
            return;
        unload(fileName);
    }

    public static void clear() {
        // Drops every loaded and queued asset; isFinished then reports false until the next
        // finishLoading or update.
        assetManager.clear();
        isFinished = false;
    }

    /*****************************************************************************************************
     * Update等数据资源的操作
     */

    /**
     * Blocking call to load and finish all loading all queued assets
     */
    public static void finishLoading() {
        assetManager.finishLoading();
        // Set directly because finishLoading returns only once the queue is empty.
        isFinished = true;
    }

    /**
     * 进行更新处理
     */
    public static void update() {
        // Advances loading by one step and returns true only once nothing is left queued, so it is
        // called repeatedly until isFinished turns true.
        isFinished = assetManager.update();
    }

    /**
     * 已经加载完成
     */
    public static boolean isFinished() {
        return isFinished;
    }

    /**
     * 获取资源的唯一Key
     */
    public static <T> String getAssetKey(T res) {
        // Reverse lookup from a loaded object to its key, or null when the manager does not hold
        // it.
        return assetManager.getAssetFileName(res);
    }

    /**
     * 获取已经加载的资源名
     */
    public static Array<String> getAssetNameList() {
        return assetManager.getAssetNames();
    }

    /**
     * 获取资源，未加载时返回null
     */
    public static <T> T getRes(String fileName, Class<T> t) {
        // Checked first because AssetManager.get throws for an asset that is not loaded; the
        // requested type must match too.
        if (!assetManager.isLoaded(fileName, t)) return null;
        return assetManager.get(fileName, t);
    }

    public static <T> T getRes(String fileName) {
        // Unlike the typed overload, there is no loaded check here, so a missing key throws
        // instead of returning null.
        return assetManager.get(fileName);
    }

    /**
     * 获取临时加载资源记录的log
     */
    public static Array<String> getTempResLoadLog() {
        return tempResLog;
    }

    /**
     * 清空临时加载资源记录的log
     */
    public static void clearTempResLog() {
        tempResLog.clear();
    }

    /**
     * 添加临时加载资源记录的log
     */
    public static void addToLog(String name) {
        System.out.println("临时加载资源 : " + name);
        // No duplicate check; each get method adds a key only on the call that did the loading.
        tempResLog.add(name);
    }


    /*******************************************************************************************************
     * Get Texture
     */

    public static TextureRegion getTextureRegion(String name) {
        // Returns a new region on every call, all sharing the one managed texture.
        String fileName = GRes.getTexturePath(name);
        Texture tex = getRes(fileName, Texture.class);

        if (tex == null) {
            loadTexture(name);
            finishLoading();
            tex = getRes(fileName, Texture.class);
            if (tex == null) {
                System.out.println("无法加载纹理(getTexture) : " + fileName);
                return null;
            }

            addToLog(fileName + "---------Texture.class");
        }

        // Prints the pixel format on every call, cached hits included.
        System.out.println(fileName + " ******** " + tex.getTextureData().getFormat());

        TextureRegion region = new TextureRegion(tex);
        // Vertical flip so the region matches the flipped atlases and fonts.
        region.flip(false, true);

        return region;
    }

    /**
     * 获取未处理的图片
     */
    public static Pixmap getPixmap(String name) {
        String fileName = GRes.getTexturePath(name);
        Pixmap pixmap = getRes(fileName, Pixmap.class);

        if (pixmap == null) {
            loadPixmap(name);
            finishLoading();
            pixmap = getRes(fileName, Pixmap.class);
            if (pixmap == null) {
                System.out.println("无法加载纹理Pixmap(getPixmap) : " + fileName);
                return null;
            }

            addToLog(fileName + "---------Pixmap.class");
        }
        return pixmap;
    }

    /**
     * 获取图集
     */
    public static TextureAtlas getTextureAtlas(String packName) {
        String fileName = GRes.getTextureAtlasPath(packName);
        TextureAtlas atlas = getRes(fileName, TextureAtlas.class);

        if (atlas == null) {
            loadTextureAtlas(packName);
            finishLoading();
            atlas = getRes(fileName, TextureAtlas.class);
            if (atlas == null) {
                System.out.println("无法加载纹理图集(getTextureAtlas) : " + fileName);
                return null;
            }

            // Filters are set only when this call did the loading; atlases loaded through
            // loadTextureAtlas and update keep the loader's filters.
            for (Texture t : atlas.getTextures()) {
                t.setFilter(GRes.minFilter, GRes.magFilter);
            }

            addToLog(fileName + "---------TextureAtlas.class");
        }
        return atlas;
    }

    public static BitmapFont getBitmapFont(String fontName) {
        String fileName = GRes.getFontPath(fontName);
        BitmapFont font = getRes(fileName, BitmapFont.class);

        if (font == null) {
            loadBitmapFont(fontName);
            finishLoading();
            font = getRes(fileName, BitmapFont.class);
            if (font == null) {
                System.out.println("无法加载字体资源(getBitmapFont) : " + fileName);
                return null;
            }

            addToLog(fileName + "---------BitmapFont.class");
        }
        return font;
    }

    /**
     * 获取图集中的区域图
     */
    public static TextureAtlas.AtlasRegion getAtlasRegion(String packName, String name) {
        // Goes through getTextureAtlas, so a missing atlas is loaded on demand; findRegion returns
        // null when the name is absent.
        TextureAtlas atlas = getTextureAtlas(packName);

        if (atlas == null) {
            System.out.println("无法加载纹理图集(getTextureRegionFromAtlas) : " + packName);
            return null;
        }
        return atlas.findRegion(name);
    }

    /************************************************************************************
     * 获取声音
     */
    public static Sound getSound(String soundName) {
        String fileName = GRes.getSoundPath(soundName);
        Sound sound = getRes(fileName, Sound.class);

        if (sound == null) {
            loadSound(soundName);
            finishLoading();
            sound = getRes(fileName, Sound.class);
            if (sound == null) {
                System.out.println("无法加载音效文件(getSound) : " + fileName);
                return null;
            }

            addToLog(fileName + "---------Sound.class");
        }
        return sound;
    }

    /**
     * 获取音乐
     */
    public static Music getMusic(String musicName) {
        String fileName = GRes.getSoundPath(musicName);
        Music music = getRes(fileName, Music.class);

        if (music == null) {
            loadMusic(musicName);
            finishLoading();
            music = getRes(fileName, Music.class);
            if (music == null) {
                System.out.println("无法加载背景音乐(getMusic) : " + fileName);
                return null;
            }

            addToLog(fileName + "---------Music.class");
        }
        return music;
    }

    /*************************************************************************************
     * 获取特效
     */
    public static ParticleEffect getParticleEffect(String path) {
        String fileName = GRes.getParticlePath(path);
        ParticleEffect effect = getRes(fileName, ParticleEffect.class);

        if (effect == null) {
            loadParticleEffect(path);
            finishLoading();
            effect = getRes(fileName, ParticleEffect.class);
            if (effect == null) {
                System.out.println("无法加载粒子效果(getParticleEffect) : " + fileName);
                return null;
            }
            addToLog(fileName + "---------ParticleEffect.class");

            // Runs only when this call loaded the effect; effects already loaded elsewhere are
            // returned as they are.
            initParticle(effect);
        }
        return effect;
    }

    /**
     * particleEffect进行texture过滤和反转
     */
    public static void initParticle(ParticleEffect effect) {
        for (ParticleEmitter emitter : effect.getEmitters()) {
            // Only the first sprite of each emitter is filtered and flipped.
            Sprite s = emitter.getSprites().first();
            Texture t = s.getTexture();
            GRes.setTextureFilter(t);
            // The isFlipY check keeps a second call from flipping the sprite back.
            if (s.isFlipY() == false) s.flip(false, true);
        }
    }

    /**
     * 资源文件是否已经加载!
     */
    public static boolean isLoaded(String fileName) {
        // True for a key loaded as any type, unlike the typed check in getRes.
        return assetManager.isLoaded(fileName);
    }

    /**
     * 加载进度
     */
    public static float getProgress() {
        // Scales the manager's 0 to 1 fraction to a percentage, so 0.25 becomes 25.
        return assetManager.getProgress() * 100;
    }

    /**
     * 是否存在资源
     */
    public static <T> boolean containsAsset(T res) {
        return assetManager.containsAsset(res);
    }


    /************************************************************************
     * Spine
     */

    public static boolean isLoadSpine(int id) {
        // Builds the same key as loadSpine; the id indexes PAK_ASSETS.SPINE_NAME and must be
        // within its bounds.
        return isLoaded(FILE_PATH_SPINE + PAK_ASSETS.SPINE_NAME[id] + ".json");
    }

    public static String getSpinePath(String name) {
        return FILE_PATH_SPINE + name;
    }

    static void loadSpine(String fileName) {
        String file = getSpinePath(fileName);
        SpineDataLoader.SpineDataLoaderParameter parameter = new SpineDataLoader.SpineDataLoaderParameter();
        // The atlas is read from beside the JSON, with the same base name.
        parameter.atlasFile = file + ".atlas";
        System.err.println(file + ".json");
        load(file + ".json", SpineData.class, parameter);
    }

    public static SpineData getSpineData(int id) {
        // The id is an index into PAK_ASSETS.SPINE_NAME.
        return getSpineData(PAK_ASSETS.SPINE_NAME[id]);
    }

    public static void loadSpine(int id) {
        loadSpine(PAK_ASSETS.SPINE_NAME[id]);
    }

    public static SpineData getSpineData(String spineName) {
        String fileName = getSpinePath(spineName);
        // SpineData is stored under the .json key; the atlas only travels as a loader parameter.
        SpineData data = getRes(fileName + ".json", SpineData.class);

        if (data == null) {
            loadSpine(spineName);
            finishLoading();
            data = getRes(fileName + ".json", SpineData.class);
            if (data == null) {
                System.out.println("GAssetManagerImpl.getSpineData() can't load : " + fileName);
                return null;
            }

            // Unlike the other getters, the log entry holds the bare Spine name rather than the
            // full key.
            addToLog(spineName + "---------SpineData.class");
        }
        return data;
    }

}
