/*
 * Appends to a message list those new messages whose id is not already in it, and reports whether
 * any were added.
 */
package com.torderel.marketbox.util;

import com.torderel.marketbox.model.MessageModel;

import java.util.ArrayList;
import java.util.List;

public class MessageMerger {

	public static boolean mergeNewMessages(List<MessageModel> allMessages, ArrayList<MessageModel> newMessages) {
		boolean hasNewMessage = false;
		for (int i = 0; i < newMessages.size(); i++) {
			MessageModel messageModel = newMessages.get(i);

			// 判断消息是否已存在
			boolean find = false;
			for (int j = 0; j < allMessages.size(); j++) {
				MessageModel model = allMessages.get(j);
				// Messages appended earlier in this call are already in allMessages, so an id
				// repeated within newMessages is added only once.
				if (model.getId() == messageModel.getId()) {
					find = true;
					break;
				}
			}
			// 没找到就加入，找到就啥也不干
			if (!find) {
				// Each added message gets isread 1 before it joins the list.
				messageModel.setIsread(1);
				allMessages.add(messageModel);
				hasNewMessage = true;
				com.orhanobut.logger.Logger.e("-ID不一样的不添加把----" + allMessages.size());
			}
		}
		return hasNewMessage;
	}
}
