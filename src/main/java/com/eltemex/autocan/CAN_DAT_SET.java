/*
 * Plain record of six int fields and a name string; the constructor copies each argument into the
 * field of the same name without checks.
 */
package com.eltemex.autocan;

public class CAN_DAT_SET {
	int lno;
	int rare;
	int pno;
	int img_no;
	String name;
	int cate;
	int maker;

	public CAN_DAT_SET(int lno, int rare, int pno, int img_no, String name,
			int cate, int maker) {
		this.lno = lno;
		this.rare = rare;
		this.pno = pno;
		this.img_no = img_no;
		this.name = name;
		this.cate = cate;
		this.maker = maker;
	}

}
