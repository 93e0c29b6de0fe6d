/*
 * Holds the fields of one device frame: head, device type and command type as chars, a 16-bit data
 * value and a check value. It has plain accessors and a toString that prints all five.
 */
package com.dalvebex.entry;

public class DeviceInfo {
	/** 帧头 */
	char head;
	/** 设备类型 */
	char device_type;
	/** 命令类型 */
	char cmd_type;
	/** 数据包 */
	short data;
	/** 校验值 */
	char crc;

	public char getHead() {
		return head;
	}

	public void setHead(char head) {
		this.head = head;
	}

	public char getDevice_type() {
		return device_type;
	}

	public void setDevice_type(char device_type) {
		this.device_type = device_type;
	}

	public char getCmd_type() {
		return cmd_type;
	}

	public void setCmd_type(char cmd_type) {
		this.cmd_type = cmd_type;
	}

	/**
	 * data is a signed short, so a stored value above 32767 reads back negative.
	 */
	public short getData() {
		return data;
	}

	public void setData(short data) {
		this.data = data;
	}

	public char getCrc() {
		return crc;
	}

	public void setCrc(char crc) {
		this.crc = crc;
	}

	@Override
	public String toString() {
		return "DeviceInfo [head=" + head + ", device_type=" + device_type
				+ ", cmd_type=" + cmd_type + ", data=" + data + ", crc=" + crc
				+ "]";
	}

}
