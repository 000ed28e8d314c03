package com.torderel.marketbox.listener;

/**
 * Click on a link inside a hint text (see StringUtils.setClickableSpan).
 */
public interface BankListListener {

    void onClick();
}
