package com.google.android.gms.internal.measurement;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import h4.m_2;

/**
 * Stands in for the measurement script's array value (not served): elements by index, holes
 * allowed; p() size, q() get (undefined for a hole), w() set (null makes a hole), y() has, t() indices.
 */
public final class a_2 implements m_2 {
  private final SortedMap<Integer, m_2> elements = new TreeMap<>();
  private int size;

  public int p() {
    return size;
  }

  public m_2 q(int index) {
    m_2 value = elements.get(index);
    return value == null ? m_2.c : value;
  }

  public void w(int index, m_2 value) {
    if (index < 0) throw new IndexOutOfBoundsException("Out of bounds index: " + index);
    if (value == null) elements.remove(index); else elements.put(index, value);
    size = Math.max(size, index + 1);
  }

  public boolean y(int index) {
    return elements.containsKey(index);
  }

  public Iterator<Integer> t() {
    return elements.keySet().iterator();
  }

  @Override public Boolean l() {
    return true;
  }
}
