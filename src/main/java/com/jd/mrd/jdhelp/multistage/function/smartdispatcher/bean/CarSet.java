/*
 * Prints a HashSet's elements separated by ", ", with no surrounding brackets and an empty string
 * for an empty set. For {"A","B"} it gives "A, B" in hash iteration order.
 */
package com.jd.mrd.jdhelp.multistage.function.smartdispatcher.bean;

import java.util.HashSet;
import java.util.Iterator;

public class CarSet<E> extends HashSet<E> {
	 public String toString() {
	        Iterator<E> it = iterator();
	        if (!it.hasNext())
	            return "";

	        StringBuilder sb = new StringBuilder(size() * 16);
	        for (;;) {
	            E e = it.next();
	            if (e !=this)
	                sb.append(e);
	            else
	                sb.append("(this Collection)");
	            if (! it.hasNext())
	                return sb.toString();
	            sb.append(", ");
	        }
	    }
}
