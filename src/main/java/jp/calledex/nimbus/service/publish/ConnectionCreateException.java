package jp.calledex.nimbus.service.publish;

/**
 * コネクション生成例外。<p>
 *
 */
public class ConnectionCreateException extends Exception{
}
