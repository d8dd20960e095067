package com.selrelio.ultramanfly;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

/**
 * Test-side stand-in for the GPU: the game runs on libGDX's headless backend with a GL20 that
 * draws nothing (0/false/null, 1 for glGen and glCreate, compile and link status 1).
 */
public final class Headless {
	public static HeadlessApplication app;

	public static final GL20 GL = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(),
			new Class[] { GL20.class }, (proxy, m, args) -> {
				String n = m.getName();
				if (n.startsWith("glGen") || n.startsWith("glCreate")) {
					return 1;
				}
				if ((n.equals("glGetShaderiv") || n.equals("glGetProgramiv"))
						&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
					((IntBuffer) args[2]).put(0, 1);
				}
				Class<?> r = m.getReturnType();
				if (r == boolean.class) return false;
				if (r == int.class) return 0;
				if (r == float.class) return 0f;
				if (r == long.class) return 0L;
				return null;
			});

	/** Starts the listener on the headless backend at 60 updates a second; its create() runs on the game thread. */
	public static void start(final ApplicationListener game) {
		stop();
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = 60;
		app = new HeadlessApplication(new ApplicationListener() {
			public void create() {
				Gdx.gl = Gdx.gl20 = GL;
				// the mock input drops the processor: keep it, so tests can press through the game's own input
				Gdx.input = new MockInput() {
					InputProcessor processor;

					public void setInputProcessor(InputProcessor p) {
						processor = p;
					}

					public InputProcessor getInputProcessor() {
						return processor;
					}
				};
				game.create();
			}

			public void resize(int w, int h) {
				game.resize(w, h);
			}

			public void render() {
				game.render();
			}

			public void pause() {
				game.pause();
			}

			public void resume() {
				game.resume();
			}

			public void dispose() {
				game.dispose();
			}
		}, config);
	}

	/** Ends the app and waits until its dispose() has run, so it cannot clear the next app's stage; empties the static layers. */
	public static void stop() {
		if (app != null) {
			app.exit();
			try {
				java.lang.reflect.Field f = HeadlessApplication.class.getDeclaredField("mainLoopThread");
				f.setAccessible(true);
				((Thread) f.get(app)).join(20000);
			} catch (ReflectiveOperationException | InterruptedException e) {
				throw new AssertionError(e);
			}
			app = null;
			// the layers are static: the next app must not find this app's actors on them
			com.selrelio.ultramanfly.core.util.GStage.clearAllLayers();
		}
	}

	/** Runs the code on the game thread and waits for it. */
	public static <T> T onGame(java.util.concurrent.Callable<T> code) throws Exception {
		AtomicReference<Object> result = new AtomicReference<>();
		CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(() -> {
			try {
				result.set(code.call());
			} catch (Throwable t) {
				result.set(t);
			}
			done.countDown();
		});
		if (!done.await(20, TimeUnit.SECONDS)) throw new AssertionError("game thread did not answer");
		if (result.get() instanceof Throwable) throw new AssertionError(result.get());
		@SuppressWarnings("unchecked") T t = (T) result.get();
		return t;
	}

	/** Waits until the condition holds on the game thread, failing after the given seconds. */
	public static void waitFor(String what, float seconds, BooleanSupplier cond) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (System.currentTimeMillis() < end) {
			if (onGame(() -> cond.getAsBoolean())) return;
			Thread.sleep(50);
		}
		throw new AssertionError("timed out waiting for " + what);
	}
}
