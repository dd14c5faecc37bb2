// Stand-in for afinal's FinalHttp (not served): the app only keeps instances of it in a set.
package net.tsz.afinal;

public class FinalHttp {
}
