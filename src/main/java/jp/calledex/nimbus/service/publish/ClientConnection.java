package jp.calledex.nimbus.service.publish;

/**
 * クライアントコネクション。<p>
 *
 */
public interface ClientConnection{
}
