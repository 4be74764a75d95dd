/*
 * Holds a serializable response made of three parts: a copy-writing block, a share block and a
 * list of share history entries, each modelled by an inner class. The three inner classes are
 * non-static, so every instance belongs to an enclosing PopProfitBean and is created as outer.new
 * X(); serializing one also writes that outer object through its hidden reference, which works
 * because the outer class is Serializable too. Nothing validates or links the parts; each is set
 * and read on its own.
 */
package live.feiyu.app.bean;

import java.io.Serializable;
import java.util.List;

public class PopProfitBean implements Serializable {

	private CopyWritingBean copy_writing;
	private ShareAppletBean share_applet;
	/**
	 * Unlike its snake_case siblings this field is named in camelCase, and getShareHistory and
	 * setShareHistory follow that spelling.
	 */
	private List<ShareHistoryBean> shareHistory;

	public CopyWritingBean getCopy_writing() {
		return copy_writing;
	}

	public void setCopy_writing(CopyWritingBean copy_writing) {
		this.copy_writing = copy_writing;
	}

	public List<ShareHistoryBean> getShareHistory() {
		return shareHistory;
	}

	public void setShareHistory(List<ShareHistoryBean> shareHistory) {
		this.shareHistory = shareHistory;
	}

	public ShareAppletBean getShare_applet() {
		return share_applet;
	}

	public void setShare_applet(ShareAppletBean share_applet) {
		this.share_applet = share_applet;
	}

	public class CopyWritingBean implements Serializable{

		private String remark_title;
		/**
		 * Held as one String rather than a List, unlike the list field in the enclosing bean.
		 */
		private String process_images;
		private String received_award_amount;

		public String getRemark_title() {
			return remark_title;
		}

		public void setRemark_title(String remark_title) {
			this.remark_title = remark_title;
		}

		public String getProcess_images() {
			return process_images;
		}

		public void setProcess_images(String process_images) {
			this.process_images = process_images;
		}

		public String getReceived_award_amount() {
			return received_award_amount;
		}

		public void setReceived_award_amount(String received_award_amount) {
			this.received_award_amount = received_award_amount;
		}
	}

	public class ShareHistoryBean implements Serializable{

		private String id;
		/**
		 * Field name kept as spelled; its accessors are getAvater and setAvater.
		 */
		private String avater;
		private String invited_user_nick_name;
		private String invite_award_amount;
		/**
		 * award_type is a primitive int, so a missing value reads as 0; award_type_label carries
		 * text alongside it and nothing here keeps the two consistent.
		 */
		private int award_type;
		private String award_type_label;

		public String getInvited_user_nick_name() {
			return invited_user_nick_name;
		}

		public void setInvited_user_nick_name(String invited_user_nick_name) {
			this.invited_user_nick_name = invited_user_nick_name;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getAvater() {
			return avater;
		}

		public void setAvater(String avater) {
			this.avater = avater;
		}

		public int getAward_type() {
			return award_type;
		}

		public void setAward_type(int award_type) {
			this.award_type = award_type;
		}

		public String getAward_type_label() {
			return award_type_label;
		}

		public void setAward_type_label(String award_type_label) {
			this.award_type_label = award_type_label;
		}

		public String getInvite_award_amount() {
			return invite_award_amount;
		}

		public void setInvite_award_amount(String invite_award_amount) {
			this.invite_award_amount = invite_award_amount;
		}
	}

	/**
	 * Like the other inner classes it can only be created through an existing PopProfitBean
	 * instance.
	 */
	public class ShareAppletBean implements Serializable{

		private String share_title;
		private String share_image;
		private String share_path;

		public String getShare_title() {
			return share_title;
		}

		public void setShare_title(String share_title) {
			this.share_title = share_title;
		}

		public String getShare_image() {
			return share_image;
		}

		public void setShare_image(String share_image) {
			this.share_image = share_image;
		}

		public String getShare_path() {
			return share_path;
		}

		public void setShare_path(String share_path) {
			this.share_path = share_path;
		}
	}
}
