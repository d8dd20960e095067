/*
 * Keeps one shared object pool per class in a static map, created on the first request, and each
 * new pool prefills half its capacity. A pool made with the clear flag records every object handed
 * out by obtain and drops it from that record in free. freeAll can therefore return all
 * outstanding objects of such pools at once. obtain also tracks the lowest free count seen, and
 * saveAllFreeMin writes that figure for each pool to a local text file.
 */
package com.selrelio.ultramanfly.gameLogic.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.selrelio.ultramanfly.gameLogic.flyer.base.FlyerType;

import java.lang.reflect.Constructor;
import java.util.Iterator;

public class GPool<T> extends Pool<T> {
  private static final ObjectMap<Class, GPool> typePools = new ObjectMap();

  public static <T> GPool<T> get(FlyerType r) {
    return GPool.get((Class) r.getClassType(), r.getPoolMaxSize(), false);
  }

  public static <T> GPool<T> get(FlyerType r, boolean clear) {
    return GPool.get((Class) r.getClassType(), r.getPoolMaxSize(), clear);
  }

  public static <T> GPool<T> get(Class type, int cap) {
    return GPool.get(type, cap, false);
  }

  /**
   * Returns the stored pool when one exists, and then cap and clear are ignored, so the first call
   * for a class fixes its size and whether it tracks obtained objects.
   */
  public static <T> GPool<T> get(Class type, int cap, boolean clear) {
    GPool pool = typePools.get(type);
    if (pool == null) {
      pool = new GPool(type, cap, clear);
      typePools.put(type, pool);
    }
    return pool;
  }

  /**
   * 所容纳的最大对象数
   *
   * @param max
   */
  private GPool(Class type, int max, boolean autoFree) {
    super(max, max);
    freeMin = max;
    this.type = type;
    this.autoFree = autoFree;
    typePools.put(type, this);
    // Prefills half the capacity; for example, max 20 creates 10 objects up front. Only obtain
    // lists an object, once, so the list starts empty.
    for (int i = 0; i < max / 2; i++) {
      free(newObject());
    }
  }

  public T obtain() {
    // Records the free count before this obtain, so freeMin is the fewest objects ever left at a
    // request; with 3 free it records 3, and an empty pool records 0.
    freeMin = Math.min(getFree(), freeMin);
    T t = super.obtain();
    addToList(t);
    return t;
  }

  public static void saveAllFreeMin() {
    FileHandle fh = Gdx.files.local("GPoolInfo.txt");
    ObjectMap.Values<GPool> vas = typePools.values();
    fh.writeString("\r\n_________GPool__________\r\n\r\n", false);
    for (GPool p : vas) {
      Class tc = typePools.findKey(p, true);
      String value = tc.getName() + "  ___  " + p.freeMin + " / " + p.max;
      fh.writeString(value + "\r\n", true);
    }
  }

  private GPool(FlyerType r, boolean autoFree) {
    this(r.getClassType(), r.getPoolMaxSize(), autoFree);
  }

  public static void freeAll() {
    ObjectMap<Class, GPool> cs = GPool.typePools;
    Iterator<GPool> itc = cs.values().iterator();
    while (itc.hasNext()) {
      GPool pp = itc.next();
      Array e = pp.objectList;
      // Walks backwards because free removes each object from objectList and shifts later
      // elements, so a forward walk would skip every other one.
      for(int i = e.size-1;i >= 0;i--)
        pp.free(e.get(i));
    }
  }

  private boolean autoFree = true;
  private int freeMin = 0;
  private final Class<T> type;
  Array objectList = new Array();

  private void addToList(T obj) {
    if (autoFree) objectList.add(obj);
  }

  @Override
  public void free(T object) {
    if (object instanceof Actor) {
      Actor actor = (Actor) object;
      // Strips actions and listeners so a recycled actor carries none over from its previous use.
      actor.clearActions();
      actor.clearListeners();
    }
    super.free(object);
    objectList.removeValue(object, true);

  }

  /**
   * Tries Class.newInstance, then a public no-argument constructor, then a declared one made
   * accessible; a class with no no-argument constructor ends in a RuntimeException.
   */
  protected T newObject() {
    try {
      T t = type.newInstance();
      return t;
    } catch (Exception ex) {
      // Fall back to reflection.
      Constructor<T> constructor;
      try {
        constructor = type.getConstructor((Class[]) null);
      } catch (Exception ex1) {
        try {
          constructor = type.getDeclaredConstructor((Class[]) null);
          constructor.setAccessible(true);
        } catch (NoSuchMethodException ex2) {
          throw new RuntimeException("Class cannot be created (missing no-arg constructor): "
            + type.getName());
        }
      }
      try {
        T t = constructor.newInstance();
        return t;
      } catch (Exception ex1) {
        throw new GdxRuntimeException("Unable to create new instance: " + type.getName(), ex);
      }
    }
  }

}
