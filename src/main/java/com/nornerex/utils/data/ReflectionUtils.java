/*
 * Recovers details that the plain reflection calls do not give directly: method parameter names,
 * methods in class-file order, and the actual type argument bound to a class type variable.
 * Parameter names come by two routes. One asks java.lang.reflect.Parameter. The other parses the
 * class bytes with ASM, reads each method's local variable table and matches every MethodNode back
 * to a Method through getParameterTypes. Type arguments are resolved by pairing the variable's
 * position, found by getTypeIndex, with the arguments of the first parameterized interface that
 * clazz implements.
 */
package com.nornerex.utils.data;

import com.nornerex.utils.LoggerUtils;
import com.nornerex.utils.exception.ReflectionException;

import java.io.InputStream;
import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.LocalVariableNode;
import org.objectweb.asm.tree.MethodNode;
import org.springframework.util.ClassUtils;

/**
 * 获取方法参数名工具类
 * 
 *
 */

public class ReflectionUtils {

	/** 获取 MethodParameterTypes 错误信息格式串 */
	private static final String METHOD_ERROR_INFO = "Get [{}] Method Error.";

	/**
	 * Also called inside the class, because getParameterTypes is an instance method that loads
	 * types through getClass().getClassLoader(), which is this class's loader.
	 */
	private ReflectionUtils() {
	}

	/**
	 * 获取 泛型类的类型
	 * 如果泛型不是在类上声明的 则返回null 
	 * @param clazz 泛型实现类
	 * @param typeVariable 待获取类型的泛型
	 * @return 泛型类型
	 * @throws ReflectionException  获取泛型信息失败时抛出该异常
	 */
	public static Type getActualTypeArgument(Class<?> clazz, TypeVariable<?> typeVariable) {
		// Only variables declared on a class or interface can be resolved; one declared on a
		// method or constructor yields null rather than an exception.
		GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
		if (!(genericDeclaration instanceof Class)) {
			// 如果带信息的不是类的范型 则返回空
			return null;
		}
		// For class Bar implements Foo<String, Integer>, this is [String, Integer].
		Type[] actualTypeArguments = getAllArgumentActualType(clazz);
		int index = getTypeIndex(clazz, typeVariable);
		// Every -1 from getTypeIndex becomes an exception: no parameterized interface, a count
		// mismatch with the declaring type's parameters, or the variable not found.
		if (index == -1) {
			throw new ReflectionException("Actual type argument for " + typeVariable + " not found");
		}
		// With Foo<K, V> and V requested, the index is 1 and the result is Integer; the index is
		// in range because getTypeIndex returns one only when both lengths match.
		return actualTypeArguments[index];
	}

	/**
	 * 获取 class 类定义的方法的参数名
	 * 
	 * @param clazz
	 *            类对象
	 * @return key为 method ,value 为相应方法的参数名
	 */
	public static Map<Method, String[]> getDeclaredMethodsParameterNames(Class<?> clazz) {
		// Parameter names are real only when the class carries parameter metadata; otherwise
		// reflection reports names such as arg0.
		Method[] publicMethod = clazz.getDeclaredMethods();
		// An empty class gives a new empty map, so callers never receive null.
		if (EmptyUtils.isEmpty(publicMethod)) {
			return new HashMap<Method, String[]>();
		}
		Map<Method, String[]> methodInfoMap = new HashMap<Method, String[]>();
		for (Method method : publicMethod) {
			// 1 获取参数
			String[] paramterNames = getMethodParameterNames(method);
			methodInfoMap.put(method, paramterNames);
		}
		return methodInfoMap;
	}

	/**
	 * 获取 class 类定义的方法的参数名
	 * 
	 * @param clazz
	 *            类对象
	 * @return key为 method ,value 为相应方法的参数名
	 */
	public static Map<Method, String[]> getDeclaredMethodsParameterNamesByAsm(Class<?> clazz) {
		LoggerUtils.debug("getDeclaredMethodsParameterNames {}", ReflectionUtils.class, clazz);
		ClassReader classReader;
		// Bytes are read as a resource through this class, by absolute path: com.example.Bar
		// becomes /com/example/Bar.class, and any failure to open or parse it surfaces as
		// ReflectionException.
		String classResourceName = "/" + clazz.getName().replace('.', '/') + ".class";
		try (InputStream classResourceInputStream = ReflectionUtils.class.getResourceAsStream(classResourceName)) {
			classReader = new ClassReader(classResourceInputStream);
		} catch (Exception ex) {
			throw new ReflectionException("Class Loader Fail.", ex);
		}

		Map<Method, String[]> methodInfoMap = new HashMap<Method, String[]>();

		// 保留调试信息, 以便读取局部变量名
		ClassNode cn = new ClassNode();
		classReader.accept(cn, ClassReader.EXPAND_FRAMES);
		List<MethodNode> methodNodes = cn.methods;
		for (MethodNode methodNode : methodNodes) {
			String methodName = methodNode.name;
			// Constructors and the static initializer have no matching Method, so
			// getDeclaredMethod would fail on them.
			if ("<init>".equals(methodName) || "<clinit>".equals(methodName)) {
				continue;
			}
			// Descriptor types are loaded as Class objects so the node can be matched to its
			// Method by name and parameter types.
			Class<?>[] parameterTypes = new ReflectionUtils().getParameterTypes(methodNode.desc);
			Method method;
			try {
				method = clazz.getDeclaredMethod(methodName, parameterTypes);
				int paramSize = parameterTypes.length;

				// Instance methods hold this in slot 0, so one more entry is taken and later
				// dropped by name: for void set(String v), paramSize is 2 and the result is [v].
				if (!Modifier.isStatic(method.getModifiers())) {
					paramSize = paramSize + 1;
				}

				methodInfoMap.put(method, getMethodParameterNames(paramSize, methodNode));
			} catch (NoSuchMethodException | SecurityException e) {
				LoggerUtils.error(METHOD_ERROR_INFO, ReflectionUtils.class, e, methodName);
			}
		}
		return methodInfoMap;
	}
	
	/**
	 * 按声明顺序获取 class 类定义的方法
	 * 
	 * @param clazz
	 *            类对象
	 * @return 方法列表
	 */
	public static List<Method> getDeclaredMethodsInDeclaringOrder(Class<?> clazz){
		LoggerUtils.debug("getDeclaredMethodsParameterNames {}", ReflectionUtils.class, clazz);
		ClassReader classReader;
		String classResourceName = "/" + clazz.getName().replace('.', '/') + ".class";
		try (InputStream classResourceInputStream = ReflectionUtils.class.getResourceAsStream(classResourceName)) {
			classReader = new ClassReader(classResourceInputStream);
		} catch (Exception ex) {
			throw new ReflectionException("Class Loader Fail.", ex);
		}

		// The list follows the order of method entries in the class file, whereas
		// Class.getDeclaredMethods promises no particular order.
		List<Method> methods = new ArrayList<>();

		ClassNode cn = new ClassNode();
		classReader.accept(cn, ClassReader.EXPAND_FRAMES);
		List<MethodNode> methodNodes = cn.methods;
		for (MethodNode methodNode : methodNodes) {
			String methodName = methodNode.name;
			if ("<init>".equals(methodName) || "<clinit>".equals(methodName)) {
				continue;
			}
			Class<?>[] parameterTypes = new ReflectionUtils().getParameterTypes(methodNode.desc);
			Method method;
			try {
				method = clazz.getDeclaredMethod(methodName, parameterTypes);
				methods.add(method);
			} catch (NoSuchMethodException | SecurityException e) {
				LoggerUtils.error(METHOD_ERROR_INFO, ReflectionUtils.class, e, methodName);
			}
		}
		return methods;
	}

	/**
	 * 获取方法的参数名
	 * 
	 * @param paramSize
	 *            参数个数
	 * @param methodNode
	 *            方法
	 * @return 参数名列表
	 */
	private static String[] getMethodParameterNames(int paramSize, MethodNode methodNode) {
		List<String> parameterNames = new ArrayList<String>();
		List<LocalVariableNode> parameterNodes = methodNode.localVariables;
		// "this" and then the parameters hold the lowest slots, so the first paramSize entries in
		// slot order are taken. A missing or shorter table gives an empty array, not partial names.
		if (parameterNodes == null || parameterNodes.size() < paramSize) {
			// javac 不加入–g选项时下面这行返回为true
			return new String[0];
		}
		// The table's own entry order is not relied on; sorting by slot puts this and the
		// parameters ahead of other locals.
		parameterNodes.sort((first, second) -> Integer.compare(first.index, second.index));
		for (int i = 0; i < paramSize; i++) {
			LocalVariableNode localVariableNode = parameterNodes.get(i);
			String parameterName = localVariableNode.name;
			// Dropping this leaves only declared parameters: a static method with paramSize 2
			// yields two names, an instance method with paramSize 2 yields one.
			if ("this".equals(parameterName)) {
				continue;
			}
			parameterNames.add(parameterName);
		}
		return parameterNames.toArray(new String[parameterNames.size()]);
	}

	/**
	 * 获取方法对象的参数名
	 * 
	 * @param method
	 *            方法对象
	 * @return 参数名数组
	 */
	private static String[] getMethodParameterNames(Method method) {
		// Null, or a method without parameters, gives an empty array.
		if (null == method) {
			return new String[0];
		}
		Parameter[] parameters = method.getParameters();
		if (EmptyUtils.isEmpty(parameters)) {
			return new String[0];
		}
		List<String> parameterNameList = new ArrayList<String>();
		int i = 0;
		for (Parameter parameter : parameters) {
			String name = parameter.getName();
			// The fallback keeps one name per position, so an unnamed third parameter becomes
			// arg2.
			if (EmptyUtils.isEmpty(name)) {
				name = "arg" + i;
			}
			parameterNameList.add(name);
			i++;
		}
		return parameterNameList.toArray(new String[parameterNameList.size()]);
	}

	/**
	 * 获取泛型类的实际类型参数
	 * @param clazz 泛型实现类
	 * @return 类型参数
	 */
	private static Type[] getAllArgumentActualType(Class<?> clazz) {
		if (null == clazz) {
			return new Type[0];
		}
		// Only interfaces are checked, not the generic superclass, and the first parameterized one
		// wins; if none is parameterized the result is empty.
		Type[] interfaceTypes = clazz.getGenericInterfaces();
		for (Type interfaceType : interfaceTypes) {
			if (interfaceType instanceof ParameterizedType) {
				return ((ParameterizedType) interfaceType).getActualTypeArguments();
			}
		}
		return new Type[0];
	}

	/**
	 * 获取 对应类型参数的序号号
	 */
	private static int getTypeIndex(Class<?> clazz, TypeVariable<?> typeVariable) {

		GenericDeclaration genericDeclaration = typeVariable.getGenericDeclaration();
		if (!(genericDeclaration instanceof Class)) {
			// 如果不是参数类型
			return -1;
		}

		Type[] argumentTypes = getAllArgumentActualType(clazz);
		if (EmptyUtils.isEmpty(argumentTypes)) {
			// 如果未定义参数类型
			return -1;
		}

		// Equal counts let each type parameter pair with the argument at the same position.
		int argumentLength = genericDeclaration.getTypeParameters().length;
		if (argumentLength != argumentTypes.length) {
			// 如果数组长度不等
			return -1;
		}

		for (int i = 0; i < argumentTypes.length; i++) {
			// The index is the variable's place among the declaring type's own type parameters.
			if (genericDeclaration.getTypeParameters()[i].equals(typeVariable)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 获取方法的参数类型
	 * @param methodDesc 方法描述
	 * @return 参数类型数组
	 */
	private Class<?>[] getParameterTypes(String methodDesc) {
		// ASM splits the descriptor into argument types: (ILjava/lang/String;)V gives int and
		// java.lang.String.
		org.objectweb.asm.Type[] types = org.objectweb.asm.Type.getArgumentTypes(methodDesc);
		List<Class<?>> parameterTypes = new ArrayList<Class<?>>();
		// 获取paraterTypes
		for (int i = 0; i < types.length; i++) {
			try {
				// Spring's ClassUtils.forName accepts primitive names such as int and array names
				// such as java.lang.String[], which Class.forName does not; an unloadable type
				// aborts the whole scan, unlike a failed method lookup.
				parameterTypes.add(ClassUtils.forName(types[i].getClassName(), getClass().getClassLoader()));
			} catch (ClassNotFoundException | LinkageError e1) {
				throw new ReflectionException("Get Class ParaterType Error.", e1);
			}
		}

		return parameterTypes.toArray(new Class[parameterTypes.size()]);
	}

}
