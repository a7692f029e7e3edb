/*
 * Converts Serializable objects to and from bytes with Java's built-in object streams over
 * in-memory buffers, wrapping each failure in the unchecked SerializableException.
 */
package com.nornerex.utils.data;

import com.nornerex.utils.exception.SerializableException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 序列化工具类
 * 
 *
 */
public class SerializeUtils {

	private SerializeUtils() {
	}

	/**
	 * 序列化
	 * 
	 * @param objectData
	 *            序列化对象
	 * @return 序列化结果
	 */
	public static byte[] serialize(Serializable objectData) {
		// An object that EmptyUtils treats as empty becomes a zero-length array, not serialized
		// bytes.
		if (EmptyUtils.isEmpty(objectData)) {
			return new byte[0];
		}
		try (ByteArrayOutputStream bos = new ByteArrayOutputStream(); ObjectOutputStream oos = new ObjectOutputStream(bos)) {
			oos.writeObject(objectData);
			return bos.toByteArray();
		} catch (IOException e) {
			throw new SerializableException("serialize error.", e);
		}
	}

	/**
	 * 反序列化
	 * 
	 * @param byteData
	 *            序列化的数据
	 * @return 返回的数据
	 * @throws SerializableException
	 *             反序级化失败时，抛该出异常，该为运行时异常
	 */
	public static Serializable deserialize(byte[] byteData) {
		// Null yields null, but a zero-length array, such as serialize returns for empty input,
		// fails when the stream header is read and is rethrown as SerializableException.
		if (byteData == null) {
			return null;
		}
		try (ByteArrayInputStream bis = new ByteArrayInputStream(byteData); ObjectInputStream ois = new ObjectInputStream(bis)) {
			return (Serializable) ois.readObject();
		} catch (Exception e) {
			throw new SerializableException(e);
		}
	}

}
