/*
 * Holds a received-message result: a code and a description string plus a MsgData body, which
 * carries a watermark and a list of MsgDesc messages with ID, conversation ID, creation time,
 * sender and text. The classes only store and return values through getters and setters with no
 * checks, so any field is null until it is set.
 */
package com.dratetix.cs.bean;

import java.util.List;

/**
 * 接收消息实体，只对接收的
 */
public class ReceiveMsgBean {
	
	private String Code;
	private String Description;
	/**
	 * Data stays null until setData is called, so callers should check it before reading messages.
	 */
	private MsgData Data;
	
	public String getCode() {
		return Code;
	}
	public void setCode(String code) {
		Code = code;
	}
	public String getDescription() {
		return Description;
	}
	public void setDescription(String description) {
		Description = description;
	}
	public MsgData getData() {
		return Data;
	}
	public void setData(MsgData data) {
		Data = data;
	}

	
	/**
	 * 传回的消息体
	 */
	public static class MsgData {
		private String watermark;
		private List<MsgDesc> messages;
		public String getWatermark() {
			return watermark;
		}
		public void setWatermark(String watermark) {
			this.watermark = watermark;
		}
		public List<MsgDesc> getMessages() {
			return messages;
		}
		public void setMessages(List<MsgDesc> messages) {
			this.messages = messages;
		}
		
		
		public static class MsgDesc {
			private String ID;
			private String ConversationId;
			/**
			 * Created is kept as a raw string; nothing here parses it into a date.
			 */
			private String Created;
			private String From;
			private String Text;
			public String getID() {
				return ID;
			}
			public void setID(String ID) {
				this.ID = ID;
			}
			public String getConversationId() {
				return ConversationId;
			}
			public void setConversationId(String conversationId) {
				ConversationId = conversationId;
			}
			public String getCreated() {
				return Created;
			}
			public void setCreated(String created) {
				Created = created;
			}
			public String getFrom() {
				return From;
			}
			public void setFrom(String from) {
				From = from;
			}
			public String getText() {
				return Text;
			}
			public void setText(String text) {
				Text = text;
			}
		}
	}
	
	
}
