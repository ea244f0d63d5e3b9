// Stand-in for the ConvenientBanner 2.0 library: makes a Holder for each page
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
